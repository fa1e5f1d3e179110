package schedule.contract;

import app.episodes.AppGroup;

import java.util.HashSet;

/**
 * A ScheduleView that also takes an application group's new state and ids
 * (NapHelpers.applyScheduleState): FeedMessageService, NapSchedulerForegroundMessageService
 * (ScheduleTransaction calls it on the latter).
 */
public interface ScheduleFilter extends ScheduleView {
    void applyFilter(AppGroup group, int state, HashSet ids);
}
