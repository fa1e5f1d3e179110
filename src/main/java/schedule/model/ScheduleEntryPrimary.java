/*
 * A final ScheduleEntry subtype that adds no state or behaviour of its own; the type alone tells
 * this kind of entry apart.
 */
package schedule.model;

import app.accent.AccentPalette;

/** A feed's tab: startTime is the feed id, endTime -1. */
public final class ScheduleEntryPrimary extends ScheduleEntry {
    public ScheduleEntryPrimary(long startTime, Integer scheduleId, long endTime, int priority, AccentPalette palette, int state, Integer order, String title, String location, String description, int startHour, int endHour, long timestamp) {
        // Every argument passes through unchanged and in place, so the order must match the
        // superclass constructor.
        super(startTime, scheduleId, endTime, priority, palette, state, order, title, location, description, startHour, endHour, timestamp);
    }
}
