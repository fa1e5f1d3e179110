package schedule.contract;

import app.episodes.ItemList;
import app.episodes.Schedule;

/**
 * The on/off edits of the main-process message services (FeedMessageService,
 * NapSchedulerForegroundMessageService, NapMessageService): a feed made active, a nap scheduler
 * switched on or off.
 */
public interface ScheduleToggle {
    void onScheduleUpdated(ItemList feed);

    void setEnabled(Schedule schedule, boolean enabled);
}
