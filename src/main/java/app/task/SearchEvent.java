package app.task;

/**
 * Event bus event that opens the search screen (HomeController subscribes to it).
 */
public final class SearchEvent {
}
