/*
 * Two constructors fill the same four fields for two unrelated jobs. The UploadJob constructor
 * supports the critical section, which in one SQLite transaction adds one attempt to each listed
 * event, records drops per transport for events at 16 or more attempts and deletes those events.
 * It then stores a next call time equal to the clock plus alarmId. The service constructor
 * supports the Realm transaction, which finds or creates a Schedule2, applies the Snapshot through
 * RealmTaskLambda and adds the item to the schedule. onItemsChanged runs when the item is new, or
 * when an existing item was newly added to the schedule's list.
 */
package scheduler.actions;

import app.episodes.Schedule;
import app.episodes.Schedule2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.nap.realmtasks.RealmTaskLambda;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.concurrent.ConcurrentHashMap;

import app.parcel.Snapshot;

import scheduling.ItemAlarms;

import app.storage.Identifiable;
import app.storage.RealmChildUtils;

import app.factory.UploadJob;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import store.SqliteEventStore;

public final class ScheduleAlarmTask implements Realm.Transaction, SynchronizationGuard.CriticalSection<Object> {
    public final Object context;
    public final Object scheduler;
    /**
     * In the upload path this is a time offset added to the clock. In the Realm path it is an item
     * id, where -1 means none was given.
     */
    public final long alarmId;
    public final Object payload;

    public ScheduleAlarmTask(
            NapSchedulerForegroundMessageService service,
            Schedule schedule,
            long id,
            Snapshot data
    ) {
        this.context = service;
        this.scheduler = schedule;
        this.alarmId = id;
        this.payload = data;
    }

    public ScheduleAlarmTask(
            UploadJob factory,
            Iterable transportIds,
            TransportContext transportItem,
            long id
    ) {
        this.context = factory;
        this.scheduler = transportIds;
        this.payload = transportItem;
        this.alarmId = id;
    }

    // Counts a failed attempt for the given events and stores the next call time.
    @Override
    public Object execute() {

        UploadJob pf = (UploadJob) context;
        SqliteEventStore eventStore = pf.eventStore;
        TransportContext transportItem = (TransportContext) payload;
        Iterable ids = (Iterable) scheduler;

        Iterable idsIterable = ids;
        // An empty id set skips all database work but still records the next call time below.
        if (idsIterable.iterator().hasNext()) {
            String updateQuery = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in "
                    + SqliteEventStore.toIdList(idsIterable);
            SQLiteDatabase db = eventStore.getDatabase();
            db.beginTransaction();
            try {
                SQLiteStatement statement = db.compileStatement(updateQuery);
                statement.execute();
                // The count per transport covers every event at or above 16 attempts, not only the
                // ones just incremented. For example, two such events for one transport are
                // recorded as 2 with MAX_RETRIES_REACHED.
                String maxRetriesQuery =
                        "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
                Cursor cursor = db.rawQuery(maxRetriesQuery, null);
                try {
                    while (cursor.moveToNext()) {
                        int numRetries = cursor.getInt(0);
                        String str = cursor.getString(1);
                        eventStore.recordLogEventDropped(numRetries, LogEventDropped.Reason.MAX_RETRIES_REACHED, str);
                    }
                } finally {
                    cursor.close();
                }
                // The delete uses the same threshold as the count, so the rows recorded as dropped
                // are the rows removed. If anything throws before setTransactionSuccessful,
                // endTransaction does not commit the update or the delete.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        long now = pf.clock.getTime();
        // For example, a clock of 10000 and an alarmId of 60000 store 70000 for the transport.
        long timestamp = now + alarmId;
        eventStore.recordNextCallTime(transportItem, timestamp);

        return null;
    }

    // Finds or creates the schedule item, applies the data and links it to the scheduler.
    @Override
    public void execute(Realm realm) {

        NapSchedulerForegroundMessageService service = (NapSchedulerForegroundMessageService) context;
        Schedule napScheduler = (Schedule) scheduler;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "$napScheduler");
        Snapshot payloadData = (Snapshot) payload;
        // The lambda is built with code 9 and the payload, and it is applied to the item in both
        // branches below.
        RealmTaskLambda handler = new RealmTaskLambda(service, 9, payloadData);

        Realm realm1 = napScheduler.getRealm();
        kotlin.jvm.internal.Intrinsics.checkNotNull(realm1);

        Schedule2 alarm;
        // An id of -1 skips the lookup, so a new item is always created.
        if (alarmId != -1L) {
            RealmQuery query = realm1.q(Schedule2.class);
            query.i("id", alarmId);
            alarm = (Schedule2) query.l();
        } else {
            alarm = null;
        }

        if (alarm == null) {
            // create new schedule item

            int[] weekOrder = Schedule2.weekOrder;
            long createdAt = System.currentTimeMillis();

            Schedule2 newAlarm =
                    new Schedule2();
            // When alarmId is not -1 but no item was found, the new item keeps that id. Only -1
            // triggers key allocation below.
            newAlarm.id = alarmId;
            newAlarm.daysOfWeek = new RealmList();
            newAlarm.timeBlocks = new RealmList();
            newAlarm.dayBlocks = new RealmList();
            newAlarm.lastUpdated = createdAt;


            Identifiable insertedAlarm = null;
            // Keys come from a per-Realm cache that maps the class name to the last id used. On
            // first use the cache is seeded from the Long returned by
            // realm1.q(Schedule2.class).q("id"), or from -1 when that is null. The next id is the
            // cached id plus one, and -1 is skipped: a cached -2 would give -1, so +2 yields 0
            // instead.
            if (newAlarm.getId() == -1L) {
                do {
                    try {
                        ConcurrentHashMap idMap =
                                RealmChildUtils.getCacheForRealm(realm1);
                        String className = Schedule2.class.getName();

                        Object currentId = idMap.get(className);
                        if (currentId == null) {
                            Long maxPk = (Long) realm1.q(Schedule2.class).q("id");
                            currentId = (maxPk != null) ? maxPk : -1L;
                            // putIfAbsent keeps any value stored by another thread first, and the
                            // code then continues from that value.
                            Object previous = idMap.putIfAbsent(className, currentId);
                            currentId = (previous != null) ? previous : currentId;
                        }

                        long nextId = ((Number) currentId).longValue() + 1;
                        if (nextId == -1L) nextId = ((Number) currentId).longValue() + 2;

                        ConcurrentHashMap map =
                                RealmChildUtils.getCacheForRealm(realm1);
                        // The cache is advanced before the insert, so the next allocation starts
                        // after this id even if the insert fails.
                        map.put(Schedule2.class.getName(), nextId);

                        newAlarm.id = nextId;
                        insertedAlarm = (Identifiable) realm1.l(newAlarm);

                    } catch (RealmPrimaryKeyConstraintException e) {
                        // After a primary-key collision the cached entry is dropped, so the next
                        // pass seeds again from the Realm. The loop repeats until an insert
                        // returns an object.
                        ConcurrentHashMap map =
                                RealmChildUtils.getCacheForRealm(realm1);
                        map.remove(Schedule2.class.getName());
                    }
                } while (insertedAlarm == null);
            } else {
                RealmModel model = realm1.l(newAlarm);
                kotlin.jvm.internal.Intrinsics.checkNotNull(model);
                insertedAlarm = (Identifiable) model;
            }

            alarm = (Schedule2) insertedAlarm;
            handler.invoke(alarm);
            // A new item is appended directly, while an existing item goes through
            // addChildIfAbsent, so the list gets no duplicate.
            napScheduler.getItems().add(alarm);

            // The second argument comes from ItemAlarms.isRealmEmpty(service).
            service.onItemsChanged(napScheduler, ItemAlarms.isRealmEmpty(service));

        } else {
            // item already exists: apply the data and add it to the scheduler if missing
            handler.invoke(alarm);
            boolean added = RealmChildUtils.addChildIfAbsent(napScheduler.getItems(), alarm);
            if (added) {
                service.onItemsChanged(napScheduler, ItemAlarms.isRealmEmpty(service));
            }
        }
    }
}
