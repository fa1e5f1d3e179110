package app.widget;

/**
 * The injector of one view: the view component implements it, and nothing else.
 */
public interface WidgetLifecycle extends ComponentWrapper {
}
