package z2;

/** RoomDatabase under its short member names (a, b, e, f, i). */
public abstract class n_2 extends storage.DatabaseCore {
    public final app.database.InvalidationTracker e = invalidationTracker;

    public final void a() {
        assertNotMainThread();
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final app.sqlite.SupportSQLiteOpenHelper f() {
        return getOpenHelper();
    }

    public final void i() {
        endTransaction();
    }
}
