package app.task;

/**
 * Sticky event bus event that selects a tab: HomeController opens tabId, timestamp passed on.
 */
public final class DualIdEvent {
    public final long tabId;
    public final long timestamp;

    public DualIdEvent(long tabId, long timestamp) {
        this.tabId = tabId;
        this.timestamp = timestamp;
    }
}
