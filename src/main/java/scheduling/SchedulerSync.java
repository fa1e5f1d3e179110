package scheduling;

import app.episodes.Schedule;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

/**
 * A scheduler's alarm went off (io.leao.nap.action.22, ClearSchedulesTransaction action 0): its
 * window is worked out again from its blocks, a session that is due now starts, and the alarm is
 * set for the next change.
 */
public final class SchedulerSync {
    private SchedulerSync() {
    }

    public static void sync(NapSchedulerForegroundMessageService service, Schedule napScheduler) {
        service.onItemsChanged(napScheduler, true);
    }
}
