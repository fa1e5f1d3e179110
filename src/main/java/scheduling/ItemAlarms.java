package scheduling;

import android.content.Context;

import app.episodes.Schedule2;
import app.helpers2.AppUtils;
import app.shortcuts.ShortcutHelper;
import schedule.contract.ScheduleController;

/**
 * The alarm side of a nap scheduler's items: an item taken out of its scheduler is deleted with
 * its day and time blocks, and a deleted scheduler's alarm is cancelled.
 */
public final class ItemAlarms {
    private ItemAlarms() {
    }

    public static void cancel(Schedule2 item) {
        AppUtils.clearRelations(item);
    }

    // The scheduler's alarm is the NapSchedulerReceiver intent for its id.
    public static void cancelAll(Context context, long schedulerId) {
        ShortcutHelper.cancelAlarm(context, schedulerId);
    }

    public static boolean isRealmEmpty(ScheduleController controller) {
        return AppUtils.isRealmEmpty(controller);
    }
}
