/*
 * A ShortcutAction with no fields or behavior of its own.
 */
package app.tabs;

public final class EmptyIntentA implements ShortcutAction {
}
