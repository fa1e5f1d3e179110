/*
 * One class serves three unrelated jobs, and each method casts the same three fields to different
 * types. As a SqliteEventStore.Function it adds dropped-event counts per log source and reason to
 * log_event_dropped. As a critical section it stores a next call time equal to the clock plus the
 * long field. As a Realm transaction it removes one Schedule2 from a Schedule by id and cancels
 * that item's alarm. The constructor's long goes to droppedCount, its second argument to context
 * and its third to napScheduler, so callers must supply the types the method they use expects.
 */
package scheduler.actions;

import app.episodes.Schedule;
import app.episodes.Schedule2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.RealmQuery;

import scheduling.ItemAlarms;

import app.factory.UploadJob;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import store.SqliteEventStore;

public final class DroppedEventTask implements Realm.Transaction, SynchronizationGuard.CriticalSection<Object>, SqliteEventStore.Function {

    public final Object context;
    public final Object napScheduler;
    /**
     * Holds an event count, a time offset or an item id, depending on which method runs.
     */
    public final long droppedCount;

    public DroppedEventTask(long napSchedulerId, Object nap_scheduler, Object mDispatcher) {
        super();
        context =nap_scheduler;
        napScheduler = mDispatcher;
        droppedCount= napSchedulerId;
    }

    @Override
    public Object apply(Object db) {

        SQLiteDatabase database = (SQLiteDatabase)db;

        // Declared as Object[] but created as String[], which lets the later cast to String[]
        // succeed.
        Object[] params = new String[2];
        LogEventDropped.Reason reason = (LogEventDropped.Reason) napScheduler;
        String code = Integer.toString(reason.getNumber());

        Object logSource = context;
        params[0] = (String) logSource;
        params[1] = code;
        // Looks up whether a row already exists for this source and reason code. The cursor is
        // closed in finally even if getCount throws.
        Cursor cursor = database.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", (String[]) params
        );

        boolean hasExistingRecord = false;
        try {
            if (cursor.getCount() > 0) {
                hasExistingRecord = true;
            }
        } finally {
            cursor.close();
        }

        // A missing row is inserted with droppedCount as its count; an existing row has
        // droppedCount added to it. For example, a stored count of 3 with droppedCount 2 becomes
        // 5. The count is concatenated into the SQL text, while source and reason are bound as
        // arguments.
        if (!hasExistingRecord) {
            // No existing record → insert new
            ContentValues values = new ContentValues();
            values.put("log_source", (String) logSource);
            values.put("reason", reason.getNumber());
            values.put("events_dropped_count", droppedCount);

            database.insert("log_event_dropped", null, values);
        } else {
            // Record exists -> update count
            database.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                            + droppedCount +
                            " WHERE log_source = ? AND reason = ?",
                    new String[]{ (String) logSource, Integer.toString(reason.getNumber()) }
            );
        }

        return null;
    }

    // Stores the next call time for the transport context.
    @Override
    public Object execute() {

        UploadJob factory = (UploadJob) context;
        // The next call time is the current clock plus droppedCount. For example, a clock of 1000
        // and a droppedCount of 500 store 1500 for the transport context.
        long limit = factory.clock.getTime() + droppedCount;
        SqliteEventStore eventStore = factory.eventStore;
        TransportContext dispatcher = (TransportContext) napScheduler;

        eventStore.recordNextCallTime(dispatcher, limit);

        return null;
    }

    @Override
    public void execute(Realm realm) {

        NapSchedulerForegroundMessageService service = (NapSchedulerForegroundMessageService) context;
        Schedule schedule = (Schedule) this.napScheduler;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedule, "$napScheduler");

        // The item lookup runs on the schedule's own Realm, not on the realm parameter.
        Realm realm1 = schedule.getRealm();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm1, "getRealm(...)");

        long alarmLongId = droppedCount;
        // An id of -1 means no item was given, so the transaction does nothing.
        if (alarmLongId != -1L) {
            RealmQuery query = realm1.q(Schedule2.class);
            query.i("id", alarmLongId);
            Schedule2 item = (Schedule2) query.l();

            // Cancelling and notifying happen only when the item exists and remove returns true,
            // meaning it was in this schedule's list. onItemsChanged then receives false.
            if (item != null && schedule.getItems().remove(item)) {
                ItemAlarms.cancel(item);
                service.onItemsChanged(schedule, false);
            }
        }
    }
}
