// Stand-in for datatransport's SQLiteEventStore (runtime.scheduling.persistence): the library keeps
// its constructor, getDb(), inTransaction(), tryWithCursor() and its clock and config private or
// package-private, and app.data.ActionWrapper runs that store's transaction bodies against them.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import actions.StoreFunction;
import callbacks.StoreCallback;

import android.content.ContentValues;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public class SqliteEventStore {
    /** The limits the store keeps events under (EventStoreConfig). */
    public static final class Config {
        public final long maxAge;
        public final long maxSizeBytes;
        /** How many events one batch loads (EventStoreConfig's load batch size). */
        public int loadBatchSize = 200;

        public Config(long maxAge, long maxSizeBytes) {
            this.maxAge = maxAge;
            this.maxSizeBytes = maxSizeBytes;
        }
    }

    private final SQLiteDatabase database;
    public final Clock clock;
    public final Config config;
    public final String packageName;

    public SqliteEventStore(SQLiteDatabase database, Clock clock, Config config, String packageName) {
        this.database = database;
        this.clock = clock;
        this.config = config;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the function in one transaction, committed only when it returns normally. */
    public Object runInTransaction(StoreFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Hands the cursor to the callback and closes it afterwards. */
    public static Object readCursor(Cursor cursor, StoreCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Bytes the database file takes (page count times page size). */
    public long getByteSize() {
        return pragma("PRAGMA page_count") * pragma("PRAGMA page_size");
    }

    private long pragma(String sql) {
        Cursor cursor = getDatabase().rawQuery(sql, new String[0]);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }
    /** A body run against the database in one transaction (the library's SQLiteEventStore.Function). */
    public interface Function {
        Object apply(Object db);
    }

    /** Runs the function in one transaction, committed only when it returns normally. */
    public Object inTransaction(Function function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The events' row ids as an SQL list, e.g. "(1,2,3)". */
    public static String toIdList(Iterable events) {
        StringBuilder builder = new StringBuilder("(");
        for (Object event : events) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(((PersistedEvent) event).getId());
        }
        return builder.append(')').toString();
    }

    /** Adds count to the dropped events of the log source for the reason (scheduler.actions.DroppedEventTask). */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(new scheduler.actions.DroppedEventTask(count, logSource, reason));
    }

    /** Stores when the transport context may next be called (its row in transport_contexts). */
    public void recordNextCallTime(TransportContext context, long time) {
        SQLiteDatabase db = getDatabase();
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        ContentValues values = new ContentValues();
        values.put("next_request_ms", time);
        db.beginTransaction();
        try {
            if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", new String[]{context.getBackendName(), priority}) < 1) {
                values.put("backend_name", context.getBackendName());
                values.put("priority", priority);
                db.insert("transport_contexts", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /** One metadata row of an event (event_metadata: name and value). */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Up to limit stored events of the transport context, oldest first (app.feed.jobs.EventTaskTransaction
     * fills a batch with them): the payload inline in the row or in its event_payloads chunks.
     */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        byte[] extras = context.getExtras();
        Cursor contexts = extras == null
                ? db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras is null", new String[]{context.getBackendName(), priority}, null, null, null)
                : db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras = ?", new String[]{context.getBackendName(), priority, Base64.encodeToString(extras, Base64.DEFAULT)}, null, null, null);
        Long contextId;
        try {
            contextId = contexts.moveToNext() ? contexts.getLong(0) : null;
        } finally {
            contexts.close();
        }
        if (contextId == null) {
            return events;
        }
        Cursor rows = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (rows.moveToNext()) {
                long id = rows.getLong(0);
                String encoding = rows.getString(4);
                byte[] payload = rows.getInt(7) != 0 ? rows.getBlob(5) : readPayloadChunks(db, id);
                EventInternal.Builder builder = EventInternal.builder()
                        .setTransportName(rows.getString(1))
                        .setEventMillis(rows.getLong(2))
                        .setUptimeMillis(rows.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(encoding != null ? encoding : "proto"), payload));
                if (!rows.isNull(6)) {
                    builder.setCode(rows.getInt(6));
                }
                events.add(PersistedEvent.create(id, context, builder.build()));
            }
        } finally {
            rows.close();
        }
        return events;
    }

    /** The payload of an event stored outside its row: its chunks joined in sequence order. */
    private static byte[] readPayloadChunks(SQLiteDatabase db, long eventId) {
        Cursor chunks = db.query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            while (chunks.moveToNext()) {
                byte[] chunk = chunks.getBlob(0);
                out.write(chunk, 0, chunk.length);
            }
        } finally {
            chunks.close();
        }
        return out.toByteArray();
    }
}
