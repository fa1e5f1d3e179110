/*
 * A ShortcutAction marker type carrying no data or methods.
 */
package app.tabs;

public final class EmptyIntentB implements ShortcutAction {
}
