package app.task;

/**
 * Sticky event bus event posted when a custom feed's settings are saved with the sticky flag
 * (FeedShortcutUpdater): the feed's id and its tab category.
 */
public final class TaskSpec {
    public final long feedId;
    public final Integer category;

    public TaskSpec(long feedId, Integer category) {
        this.feedId = feedId;
        this.category = category;
    }
}
