package app.sqlite;

/** SupportSQLiteOpenHelper whose databases have the app's SQLite type; s() is the short-named writable-database call. */
public interface SupportSQLiteOpenHelper extends androidx.sqlite.db.SupportSQLiteOpenHelper {
    @Override
    sqlite.SqlDatabase getWritableDatabase();

    @Override
    sqlite.SqlDatabase getReadableDatabase();

    default D2.c_2 s() {
        return (D2.c_2) getWritableDatabase();
    }
}
