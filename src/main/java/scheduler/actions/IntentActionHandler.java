/*
 * Callback that takes a Realm and a Schedule and, depending on the action code set at
 * construction, reads extras from the stored Intent and hands a matching transaction to realm.n.
 * Code 0 finds or creates an item from a Snapshot extra, and code 1 removes an item by id. Code 2
 * runs a ScheduleRetryTransaction with an int extra. Any other code runs a FeedSyncTransaction and
 * then updates snooze stats, comparing the state and scheduled time from before the transaction
 * with those after it.
 */
package scheduler.actions;

import app.episodes.Schedule;

import android.content.Intent;
import android.content.SharedPreferences;

import app.helpers.AppHelpers;

import kotlin.jvm.functions.Function2;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;

import app.parcel.Snapshot;

import app.feed.jobs.FeedSyncTransaction;
import app.feed.jobs.ScheduleRetryTransaction;

public final class IntentActionHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int action;
    public final Intent intent;
    public final NapSchedulerForegroundMessageService service;

    /**
     * The arguments come in the order Intent, service, action code, which differs from the field
     * order.
     */
    public IntentActionHandler(Intent callback, NapSchedulerForegroundMessageService mDispatcher, int scheduleRequestCode) {
        super(2);
        this.action=scheduleRequestCode;
        intent = callback;
        service = mDispatcher;
    }

    @Override
    public final Object invoke(Object action, Object requestCode) {

        switch (this.action) {
            case 0:
                Realm realm = (Realm)action;
                Schedule napScheduler = (Schedule)requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
                Snapshot itemData = (Snapshot) intent.getParcelableExtra("19____key");
                // Without a Snapshot extra nothing is scheduled. A missing id extra defaults to
                // -1, which makes ScheduleAlarmTask create a new item with a freshly allocated id.
                if (itemData != null) {
                    long alarmId = intent.getLongExtra("6____key", -1L);
                    realm.n(new ScheduleAlarmTask(service, napScheduler, alarmId, itemData));
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                realm = (Realm) action;
                napScheduler = (Schedule) requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
                long item = intent.getLongExtra("6____key", -1L);
                // A missing id extra (-1) skips the removal entirely.
                if (item != -1L) {
                    // The arguments line up with DroppedEventTask's constructor: the id becomes
                    // droppedCount, the service becomes context and the schedule becomes
                    // napScheduler, which matches the casts in its Realm execute.
                    realm.n(new DroppedEventTask(item, service, napScheduler));
                }
                return kotlin.Unit.INSTANCE;

            case 2:
                realm = (Realm) action;
                napScheduler = (Schedule) requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
                // A missing extra defaults to 0.
                int remove = intent.getIntExtra("20____key", 0);
                realm.n(new ScheduleRetryTransaction(remove, napScheduler, service));
                return kotlin.Unit.INSTANCE;

            default: {
                realm = (Realm) action;
                napScheduler = (Schedule) requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
                boolean canRemoveNetworkCheckPeriod =
                        napScheduler.canRemoveNetworkCheckPeriod();
                // The default comes from the schedule itself, so an absent extra keeps
                // canRemoveNetworkCheckPeriod()'s current answer.
                boolean requestedValue = intent
                        .getBooleanExtra("8____key", canRemoveNetworkCheckPeriod);
                // State presence and scheduled time are captured before the transaction. They are
                // read again afterwards, so updateSnoozeStats gets both the old and the new
                // values.
                boolean isOldVerNetworkCheckPeriodRemovable =
                        napScheduler.getState() != null;
                long previousTime = napScheduler.getScheduledTime();
                realm.n(new FeedSyncTransaction(service, napScheduler, requestedValue, 1));
                SharedPreferences sharedPreferences = service.sharedPreferences;
                // throwUninitializedPropertyAccessException throws, so execution never reaches the
                // throw null after it. No stats are written when preferences are unset.
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                } else {
                    AppHelpers.updateSnoozeStats(service, sharedPreferences, isOldVerNetworkCheckPeriodRemovable, napScheduler.getState() != null,
                         previousTime, napScheduler.getScheduledTime(), true);
                    return kotlin.Unit.INSTANCE;

                }
            }
        }
    }
}
