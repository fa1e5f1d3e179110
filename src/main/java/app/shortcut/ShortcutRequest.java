/*
 * Mutable holder for a shortcut id, a payload and a request id.
 */
package app.shortcut;

public final class ShortcutRequest {
    public String shortcutId;
    public Object payload;
    public long   requestId;
}
