package app.cache;

import schedule.model.ScheduleEntryPrimary;

import java.util.HashMap;

/**
 * The tab entries TabSyncManager keeps: by creation time, by item (feed) id, and the end times and
 * priorities by end-time key.
 */
public final class TabCache {
    public final Object entriesByCreation = new HashMap();
    public final Object entriesByItemId = new HashMap();
    public final Object endTimes = new HashMap();
    public final Object priorities = new HashMap();

    public ScheduleEntryPrimary findByItemId(long itemId) {
        return (ScheduleEntryPrimary) ((HashMap) entriesByItemId).get(itemId);
    }
}
