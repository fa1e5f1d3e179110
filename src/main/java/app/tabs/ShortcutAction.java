package app.tabs;

/**
 * An action that a launcher shortcut or notification intent asks the home screen for
 * (HiltBaseActivity.dispatchShortcut); each kind is its own class.
 */
public interface ShortcutAction {
}
