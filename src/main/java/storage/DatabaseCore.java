package storage;

import app.room.AppDatabase;

/** RoomDatabase with its invalidation tracker and open helper under the app's types. */
public abstract class DatabaseCore extends AppDatabase {
    public final app.database.InvalidationTracker invalidationTracker =
            (app.database.InvalidationTracker) getInvalidationTracker();

    @Override
    public app.sqlite.SupportSQLiteOpenHelper getOpenHelper() {
        return (app.sqlite.SupportSQLiteOpenHelper) super.getOpenHelper();
    }
}
