package schedule.model;

import app.accent.AccentPalette;

/**
 * One tab of the home tab strip, kept by TabSyncManager/TabCache: a feed's tab
 * (ScheduleEntryPrimary, startTime = feed id) or an item's tab (ScheduleEntrySecondary,
 * endTime = item id). index is its position in the IndexedItemList (-1 while not listed), dirty
 * marks the active tab, depth counts the child tabs linked to it as parent. Tabs sort by endHour
 * (the kind of schedule), then timestamp, then creation order.
 */
public abstract class ScheduleEntry implements Comparable {
    private static long lastCreationNanos;

    /** The creation time, made unique: the tabs are keyed by it. */
    public final long creationNanos = nextCreationNanos();
    /** creationNanos under the name the feed code reads it by. */
    public final long key = creationNanos;
    public final long startTime;
    public Integer scheduleId;
    public final long endTime;
    /** endTime, the item id, under the name the feed code reads it by. */
    public final long payload;
    /** For an item's tab, its group (NotificationUtils.packSummaryBits); -1 for a feed's tab. */
    public int priority;
    public final AccentPalette palette;
    /** palette under the name the tab adapters read it by. */
    public final AccentPalette rule;
    public int state;
    public Integer order;
    public String title;
    public String location;
    public String description;
    public int startHour;
    public int endHour;
    public long timestamp;
    public int index = -1;
    public boolean dirty;
    public ScheduleEntry parent;
    public int depth;

    public ScheduleEntry(long startTime, Integer scheduleId, long endTime, int priority, AccentPalette palette, int state, Integer order, String title, String location, String description, int startHour, int endHour, long timestamp) {
        this.startTime = startTime;
        this.scheduleId = scheduleId;
        this.endTime = endTime;
        this.payload = endTime;
        this.priority = priority;
        this.palette = palette;
        this.rule = palette;
        this.state = state;
        this.order = order;
        this.title = title;
        this.location = location;
        this.description = description;
        this.startHour = startHour;
        this.endHour = endHour;
        this.timestamp = timestamp;
    }

    private static synchronized long nextCreationNanos() {
        lastCreationNanos = Math.max(lastCreationNanos + 1, System.nanoTime());
        return lastCreationNanos;
    }

    public final boolean hasIndex() {
        return this.index != -1;
    }

    @Override
    public int compareTo(Object other) {
        ScheduleEntry entry = (ScheduleEntry) other;
        int byHour = Integer.compare(this.endHour, entry.endHour);
        if (byHour != 0) {
            return byHour;
        }
        int byTime = Long.compare(this.timestamp, entry.timestamp);
        return byTime != 0 ? byTime : Long.compare(this.creationNanos, entry.creationNanos);
    }
}
