package app.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's RoomDatabase as the DAOs and statement adapters name it. */
public abstract class AppDatabase extends RoomDatabase {

    /** What the generated open delegate does once the file is open: keeps it and starts invalidation tracking. */
    public final void internalOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
