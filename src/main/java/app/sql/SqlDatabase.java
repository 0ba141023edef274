package app.sql;

/** RoomDatabase as the symbol import names it; checkAccess is Room's check before a query. */
public abstract class SqlDatabase extends db.SqlDatabase {
    public final void checkAccess() {
        assertNotSuspendingTransaction();
    }
}
