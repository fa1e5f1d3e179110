package app.task;

/**
 * Event bus event on which the search screen hides the soft keyboard.
 */
public final class HideKeyboardEvent {
}
