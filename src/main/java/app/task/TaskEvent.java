package app.task;

/**
 * Event bus event with a time picked for a time block (TimeBlockAdapter): the block's timestamp,
 * whether the start (true) or the end time was picked, and the hour and minute as the start and
 * end positions.
 */
public final class TaskEvent {
    public final long timestamp;
    public final boolean fromStart;
    public final int startPosition;
    public final int endPosition;

    public TaskEvent(long timestamp, boolean fromStart, int startPosition, int endPosition) {
        this.timestamp = timestamp;
        this.fromStart = fromStart;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
