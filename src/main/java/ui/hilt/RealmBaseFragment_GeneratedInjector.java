package ui.hilt;

/**
 * The injector of RealmBaseFragment: the fragment component implements it.
 */
public interface RealmBaseFragment_GeneratedInjector {
}
