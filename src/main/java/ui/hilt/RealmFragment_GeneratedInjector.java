package ui.hilt;

/**
 * The injector of RealmFragment: the fragment component implements it.
 */
public interface RealmFragment_GeneratedInjector {
}
