/*
 * Wraps one androidx SupportSQLiteDatabase so it can be handed out as a sqlite.SqlDatabase. Each
 * interface method forwards its arguments to the same call on the wrapped database and returns
 * that call's result unchanged. The four one-letter methods forward to the same transaction and
 * write-ahead-log calls as their long-named counterparts, so either name reaches the same database
 * state. Transaction order is the wrapped database's: begin, mark success, then end. End commits
 * only when success was marked.
 */
package D2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

/** A SupportSQLiteDatabase passed through, with the short names a (begin), e (begin non-exclusive), v (WAL on), z (success). */
public final class c_2 implements sqlite.SqlDatabase {
    /**
     * This is the only state, and every call goes through it. The wrapper adds no locking, caching
     * or transaction tracking of its own.
     */
    public final SupportSQLiteDatabase database;

    public c_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Same effect as beginTransaction below. A caller may begin with either name but must still
     * finish through endTransaction.
     */
    public void a() { database.beginTransaction(); }
    /**
     * Matches beginTransactionNonExclusive, which begins an immediate rather than an exclusive
     * transaction. Readers can therefore continue while write-ahead logging is on.
     */
    public void e() { database.beginTransactionNonExclusive(); }
    public boolean v() { return database.isWriteAheadLoggingEnabled(); }
    /**
     * Marks the current transaction successful, as setTransactionSuccessful does. If this is not
     * called before endTransaction, the work is rolled back.
     */
    public void z() { database.setTransactionSuccessful(); }

    @Override public SupportSQLiteStatement compileStatement(String sql) { return database.compileStatement(sql); }
    @Override public void beginTransaction() { database.beginTransaction(); }
    @Override public void beginTransactionNonExclusive() { database.beginTransactionNonExclusive(); }
    @Override public void beginTransactionWithListener(SQLiteTransactionListener l) { database.beginTransactionWithListener(l); }
    @Override public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener l) { database.beginTransactionWithListenerNonExclusive(l); }
    /**
     * Commits if setTransactionSuccessful was called since the matching begin, and rolls back
     * otherwise. With nested transactions, the outer commit happens only when every level was
     * marked successful.
     */
    @Override public void endTransaction() { database.endTransaction(); }
    @Override public void setTransactionSuccessful() { database.setTransactionSuccessful(); }
    @Override public boolean inTransaction() { return database.inTransaction(); }
    @Override public boolean isDbLockedByCurrentThread() { return database.isDbLockedByCurrentThread(); }
    @Override public boolean yieldIfContendedSafely() { return database.yieldIfContendedSafely(); }
    @Override public boolean yieldIfContendedSafely(long sleep) { return database.yieldIfContendedSafely(sleep); }
    @Override public boolean isExecPerConnectionSQLSupported() { return database.isExecPerConnectionSQLSupported(); }
    @Override public void execPerConnectionSQL(String sql, Object[] args) { database.execPerConnectionSQL(sql, args); }
    @Override public int getVersion() { return database.getVersion(); }
    @Override public void setVersion(int version) { database.setVersion(version); }
    @Override public long getMaximumSize() { return database.getMaximumSize(); }
    @Override public long setMaximumSize(long size) { return database.setMaximumSize(size); }
    @Override public long getPageSize() { return database.getPageSize(); }
    @Override public void setPageSize(long size) { database.setPageSize(size); }
    @Override public Cursor query(String sql) { return database.query(sql); }
    @Override public Cursor query(String sql, Object[] args) { return database.query(sql, args); }
    @Override public Cursor query(SupportSQLiteQuery query) { return database.query(query); }
    @Override public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) { return database.query(query, signal); }
    /**
     * Returns the new row id, or -1 when the insert fails. The conflict argument is one of
     * SQLiteDatabase's CONFLICT_ constants.
     */
    @Override public long insert(String table, int conflict, ContentValues values) { return database.insert(table, conflict, values); }
    /**
     * Returns the number of rows deleted. A null where clause deletes every row in the table.
     */
    @Override public int delete(String table, String where, Object[] args) { return database.delete(table, where, args); }
    @Override public int update(String table, int conflict, ContentValues values, String where, Object[] args) { return database.update(table, conflict, values, where, args); }
    @Override public void execSQL(String sql) { database.execSQL(sql); }
    @Override public void execSQL(String sql, Object[] args) { database.execSQL(sql, args); }
    @Override public boolean isReadOnly() { return database.isReadOnly(); }
    @Override public boolean isOpen() { return database.isOpen(); }
    @Override public boolean needUpgrade(int version) { return database.needUpgrade(version); }
    @Override public String getPath() { return database.getPath(); }
    @Override public void setLocale(Locale locale) { database.setLocale(locale); }
    @Override public void setMaxSqlCacheSize(int size) { database.setMaxSqlCacheSize(size); }
    @Override public void setForeignKeyConstraintsEnabled(boolean enabled) { database.setForeignKeyConstraintsEnabled(enabled); }
    @Override public boolean enableWriteAheadLogging() { return database.enableWriteAheadLogging(); }
    @Override public void disableWriteAheadLogging() { database.disableWriteAheadLogging(); }
    @Override public boolean isWriteAheadLoggingEnabled() { return database.isWriteAheadLoggingEnabled(); }
    @Override public List<Pair<String, String>> getAttachedDbs() { return database.getAttachedDbs(); }
    @Override public boolean isDatabaseIntegrityOk() { return database.isDatabaseIntegrityOk(); }
    /**
     * Closes the wrapped database itself, not only this wrapper, so other holders of the same
     * SupportSQLiteDatabase see it closed too.
     */
    @Override public void close() throws java.io.IOException { database.close(); }
}
