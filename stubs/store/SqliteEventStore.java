// Stand-in for datatransport's SQLiteEventStore (runtime.scheduling.persistence): the library keeps
// its constructor, getDb(), inTransaction(), tryWithCursor() and its clock and config private or
// package-private, and app.data.ActionWrapper runs that store's transaction bodies against them.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import actions.StoreFunction;
import callbacks.StoreCallback;

import com.google.android.datatransport.runtime.time.Clock;

public class SqliteEventStore {
    /** The limits the store keeps events under (EventStoreConfig). */
    public static final class Config {
        public final long maxAge;
        public final long maxSizeBytes;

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
}
