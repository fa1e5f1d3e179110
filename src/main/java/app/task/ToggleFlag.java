/*
 * Mutable boolean holder whose enabled flag starts false and is changed directly by callers.
 */
package app.task;

public final class ToggleFlag {
    public boolean enabled;
}
