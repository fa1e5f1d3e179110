package app.ui.base;

/**
 * The injector of the activities: the activity component implements it.
 */
public interface ActivityInjector {
}
