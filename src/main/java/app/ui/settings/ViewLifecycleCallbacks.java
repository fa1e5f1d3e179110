package app.ui.settings;

/**
 * Marker of the fragments that build their own view binding (16 screens implement it); nothing is
 * called through it.
 */
public interface ViewLifecycleCallbacks {
}
