/*
 * A ShortcutAction that holds no state and adds no methods.
 */
package app.tabs;

public final class EmptyIntentC implements ShortcutAction {
}
