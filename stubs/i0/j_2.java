// Room's pooled query (androidx.room.RoomSQLiteQuery, restricted to Room's own generated code) under
// the member names that app.api.call.TaggedHolder's work database queries call: c(count, sql)
// acquire, f(i) bindNull, g(i, text) bindString, h() release.
package i0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class j_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private j_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j_2 c(int argCount, String sql) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void f(int index) {
        query.bindNull(index);
    }

    public void g(int index, String value) {
        query.bindString(index, value);
    }

    public void h() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
