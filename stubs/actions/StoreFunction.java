// Stand-in for datatransport's SQLiteEventStore transaction lambdas (SQLiteEventStore.Function is
// package-private). Kind 1 is cleanUp's body: it counts the events older than the cutoff per log
// source as dropped (MESSAGE_TOO_OLD), deletes them and returns how many went.
package actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import store.SqliteEventStore;

public final class StoreFunction {
    public final int kind;
    public final long cutoff;
    public final SqliteEventStore store;

    public StoreFunction(int kind, long cutoff, SqliteEventStore store) {
        this.kind = kind;
        this.cutoff = cutoff;
        this.store = store;
    }

    public Object apply(SQLiteDatabase db) {
        String[] args = {String.valueOf(cutoff)};
        Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
        try {
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                String source = cursor.getString(1);
                int reason = LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber();
                SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
                update.bindLong(1, count);
                update.bindString(2, source);
                update.bindLong(3, reason);
                if (update.executeUpdateDelete() == 0) {
                    SQLiteStatement insert = db.compileStatement("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)");
                    insert.bindString(1, source);
                    insert.bindLong(2, reason);
                    insert.bindLong(3, count);
                    insert.executeInsert();
                }
            }
        } finally {
            cursor.close();
        }
        return db.delete("events", "timestamp_ms < ?", args);
    }
}
