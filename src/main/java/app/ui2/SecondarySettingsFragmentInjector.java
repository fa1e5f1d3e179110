package app.ui2;

/**
 * The injector of one fragment: the fragment component implements it, and nothing else.
 */
public interface SecondarySettingsFragmentInjector {
}
