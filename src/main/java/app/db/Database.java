package app.db;

/** RoomDatabase as the favourite clean-up names it; checkThread is Room's check before a query. */
public abstract class Database extends app.sql.SqlDatabase {
    public final void checkThread() {
        assertNotSuspendingTransaction();
    }
}
