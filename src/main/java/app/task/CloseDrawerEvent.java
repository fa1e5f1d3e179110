package app.task;

/**
 * Event bus event on which HomeController opens the start drawer.
 */
public final class CloseDrawerEvent {
}
