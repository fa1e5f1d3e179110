package base;

/**
 * A duration: an amount and its time unit.
 */
public final class NotificationEntry {
    public final Object value;
    public final Object unit;

    public NotificationEntry(Object value, Object unit) {
        this.value = value;
        this.unit = unit;
    }
}
