package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** SupportSQLiteDatabase as the app's database writes hold it. */
public interface SqlDatabase extends SupportSQLiteDatabase {
}
