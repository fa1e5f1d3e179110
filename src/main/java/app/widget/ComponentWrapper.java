package app.widget;

/**
 * The injector of DateTimeTextView2: the view component implements it (through WidgetLifecycle).
 */
public interface ComponentWrapper {
}
