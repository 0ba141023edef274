/*
 * Wraps a RoomSQLiteQuery taken from Room's shared pool so it can be passed wherever a
 * SupportSQLiteQuery is expected. Callers bind the arguments by SQLite's 1-based index, run the
 * query, then call release to return it to the pool.
 */
package db;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** A pooled Room query (RoomSQLiteQuery) with its argument count and SQL. */
public class SqlQuery implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    /**
     * The static acquire takes argCount first and sql second, the reverse of
     * RoomSQLiteQuery.acquire's order.
     */
    protected SqlQuery(int argCount, String sql) {
        this.query = RoomSQLiteQuery.acquire(sql, argCount);
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }

    public final void bindNull(int index) {
        query.bindNull(index);
    }

    public final void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    public final void bindString(int index, String value) {
        query.bindString(index, value);
    }

    /**
     * After release the pooled object can be handed to another acquire, so this wrapper must not
     * be bound or run again.
     */
    public final void release() {
        query.release();
    }

    @Override
    public final String getSql() {
        return query.getSql();
    }

    @Override
    public final void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public final int getArgCount() {
        return query.getArgCount();
    }
}
