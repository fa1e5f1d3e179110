package widget;

/**
 * The injector of TimeTextView: the view component implements it (through app.widget.WidgetHost).
 */
public interface TimeTextViewInjector {
}
