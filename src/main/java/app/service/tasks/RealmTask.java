/*
 * A Function1 that takes a Realm. Each constructor is tied to a service type that only picks kind
 * and is not stored: the feed service gives 0, the nap scheduler gives 2, and the snooze service
 * passes kind explicitly. invoke looks up the record for id with a lookup chosen by kind. It calls
 * continuation with the realm and the record, returning Unit in every branch whether or not the
 * record was found.
 */
package app.service.tasks;

import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.Schedule;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.shortcuts.ShortcutHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Looks up a record by id in the given realm and, when found, passes the realm and the record to the callback.
 * Which record type is looked up depends on {@code kind}.
 */
public final class RealmTask extends Lambda implements Function1 {
    /**
     * 0 item list, 1 snooze state, 2 schedule, 3 notification; any other value looks up a reminder
     * group.
     */
    public final int kind;
    /**
     * Stored as Lambda and cast back to Function2 when invoked.
     */
    public final Lambda continuation;
    public final long id;

    public RealmTask(FeedMessageService feedMessageService, long id, Function2 callback) {
        // Arity 1 matches the single Realm argument of invoke.
        super(1);
        this.kind = 0;
        this.id = id;
        // The callback must also be an Lambda, or this cast throws.
        this.continuation = (Lambda) callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Realm realm = (Realm) arg;
                Intrinsics.checkNotNullParameter(realm, "realm");
                // Kind 0: a missing item list skips the callback.
                ItemList itemList = AppHelpers.findRecordById(realm, this.id);
                if (itemList == null) {
                    return unit;
                }
                ((Function2) this.continuation).invoke(realm, itemList);
                return unit;
            }
            case 1: {
                Realm realm = (Realm) arg;
                Intrinsics.checkNotNullParameter(realm, "realm");
                SnoozeState snoozeState = ShortcutHelper.findFirstById(realm, this.id);
                // Snooze states, notifications and reminder groups must also pass RealmObject.y before the
                // callback runs. Item lists and schedules only need to exist.
                if (snoozeState != null && RealmObject.y(snoozeState)) {
                    ((Function2) this.continuation).invoke(realm, snoozeState);
                }
                return unit;
            }
            case 2: {
                Realm realm = (Realm) arg;
                Intrinsics.checkNotNullParameter(realm, "realm");
                // Kind 2: a missing schedule skips the callback.
                Schedule schedule = NapHelpers.findNapSchedule(realm, this.id);
                if (schedule == null) {
                    return unit;
                }
                ((Function2) this.continuation).invoke(realm, schedule);
                return unit;
            }
            case 3: {
                Realm realm = (Realm) arg;
                Intrinsics.checkNotNullParameter(realm, "realm");
                Notification2 record = NapHelpers.findItemById(realm, this.id);
                if (record != null && RealmObject.y(record)) {
                    ((Function2) this.continuation).invoke(realm, record);
                }
                return unit;
            }
            // Covers every kind other than 0 to 3.
            default: {
                Realm realm = (Realm) arg;
                Intrinsics.checkNotNullParameter(realm, "realm");
                ReminderGroup reminderGroup = app.helpers2.StorageHelpers.findSummaryGroup(realm, this.id);
                if (reminderGroup != null && RealmObject.y(reminderGroup)) {
                    ((Function2) this.continuation).invoke(realm, reminderGroup);
                }
                return unit;
            }
        }
    }

    /**
     * Fixes kind 2, the schedule lookup.
     */
    public RealmTask(NapSchedulerForegroundMessageService napSchedulerForegroundMessageService, long id, Function2 callback) {
        super(1);
        this.kind = 2;
        this.id = id;
        this.continuation = (Lambda) callback;
    }

    /**
     * The only constructor taking kind from the caller; passing 0 or 2 here reaches the item list
     * or schedule lookup.
     */
    public RealmTask(SnoozeForegroundIntentService snoozeForegroundIntentService, long id, Function2 callback, int kind) {
        super(1);
        this.kind = kind;
        this.id = id;
        this.continuation = (Lambda) callback;
    }
}
