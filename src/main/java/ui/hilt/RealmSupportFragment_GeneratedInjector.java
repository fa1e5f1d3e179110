package ui.hilt;

/**
 * The injector of RealmSupportFragment: the fragment component implements it.
 */
public interface RealmSupportFragment_GeneratedInjector {
}
