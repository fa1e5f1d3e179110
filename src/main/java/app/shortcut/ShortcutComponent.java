package app.shortcut;

/**
 * An entry point of the singleton component for shortcuts.
 */
public interface ShortcutComponent {
}
