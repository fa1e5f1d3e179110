/*
 * Three-argument callback that takes a Realm, a Schedule and a Boolean, and hands a
 * ScheduleTransaction built from the stored service, request code and id set to realm.n. When the
 * Boolean is true it also updates snooze stats, passing false for the previous state and 0 for the
 * previous time, together with the schedule's current state presence and scheduled time.
 */
package scheduler.actions;

import app.episodes.Schedule;

import android.content.SharedPreferences;

import app.helpers.AppHelpers;

import kotlin.jvm.functions.Function3;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;

import java.util.HashSet;

public final class ScheduleRefreshAction extends kotlin.jvm.internal.Lambda implements Function3 {

    public final NapSchedulerForegroundMessageService service;
    public final int requestCode;
    public final HashSet ids;

    public ScheduleRefreshAction(NapSchedulerForegroundMessageService service, int requestCode, HashSet ids) {
        super(3);
        this.service = service;
        this.requestCode = requestCode;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object realm, Object napScheduler, Object isInitial) {

        Realm schedulerRealm = (Realm) realm;
        Schedule schedule = (Schedule) napScheduler;
        // Unboxing throws NullPointerException if the third argument is null.
        boolean initial = (Boolean) isInitial;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedulerRealm, "realm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedule, "napScheduler");
        schedulerRealm.n(new ScheduleTransaction(service, schedule, requestCode, ids));
        // Stats are updated only on the initial call, after the transaction has been handed to
        // realm.n.
        if (initial) {
            SharedPreferences preferences = service.sharedPreferences;
            // Unset preferences throw, so no stats are written and the call does not return Unit.
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            AppHelpers.updateSnoozeStats(service, preferences, false, schedule.getState() != null, 0L, schedule.getScheduledTime(), true);

        }
        return kotlin.Unit.INSTANCE;
    }
}
