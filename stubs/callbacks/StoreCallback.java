// Stand-in for datatransport's SQLiteEventStore cursor lambdas (SQLiteEventStore.Function is
// package-private). Kind 6 is loadClientMetrics's body: it groups the rows of log_event_dropped
// (log_source, reason, events_dropped_count) by log source into the map and builds the
// ClientMetrics from them, the time window since the last metrics upload and the storage figures.
package callbacks;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import store.SqliteEventStore;

/**
 * apply drains the given cursor into the shared map, adds one log-source entry per map key to the
 * builder, then reads the last upload time from the store's database, closing that second cursor
 * even when reading it throws, and returns the built ClientMetrics; kind is stored but apply never
 * reads it, so every kind takes this path.
 */
public final class StoreCallback {
    public final SqliteEventStore store;
    public final Map map;
    public final ClientMetrics.Builder builder;
    public final int kind;

    public StoreCallback(SqliteEventStore store, Map map, ClientMetrics.Builder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            LogEventDropped.Reason reason = toReason(cursor.getInt(1));
            long count = cursor.getLong(2);
            List list = (List) map.get(source);
            if (list == null) {
                list = new ArrayList();
                map.put(source, list);
            }
            list.add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(count).build());
        }
        for (Object key : map.keySet()) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource((String) key)
                    .setLogEventDroppedList((List) map.get(key)).build());
        }
        long now = store.clock.getTime();
        Cursor state = store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        long start;
        try {
            start = state.moveToNext() ? state.getLong(0) : now;
        } finally {
            state.close();
        }
        builder.setWindow(TimeWindow.newBuilder().setStartMs(start).setEndMs(now).build());
        builder.setGlobalMetrics(GlobalMetrics.newBuilder().setStorageMetrics(StorageMetrics.newBuilder()
                .setCurrentCacheSizeBytes(store.getByteSize()).setMaxCacheSizeBytes(store.config.maxSizeBytes).build()).build());
        builder.setAppNamespace(store.packageName);
        return builder.build();
    }

    /** Unknown reason numbers fall back to REASON_UNKNOWN. */
    private static LogEventDropped.Reason toReason(int number) {
        for (LogEventDropped.Reason reason : LogEventDropped.Reason.values()) {
            if (reason.getNumber() == number) {
                return reason;
            }
        }
        return LogEventDropped.Reason.REASON_UNKNOWN;
    }
}
