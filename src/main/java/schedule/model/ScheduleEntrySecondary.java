/*
 * A final ScheduleEntry subtype with no added fields or logic, used only so the entry's kind shows
 * in its type.
 */
package schedule.model;

import app.accent.AccentPalette;

/** An item's tab: endTime is the item id, startTime -1. */
public final class ScheduleEntrySecondary extends ScheduleEntry {
    public ScheduleEntrySecondary(long startTime, Integer scheduleId, long endTime, int priority, AccentPalette palette, int state, Integer order, String title, String location, String description, int startHour, int endHour, long timestamp) {
        // All thirteen values go straight to ScheduleEntry in the same positions, with nothing
        // checked or changed here.
        super(startTime, scheduleId, endTime, priority, palette, state, order, title, location, description, startHour, endHour, timestamp);
    }
}
