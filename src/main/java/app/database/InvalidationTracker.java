/*
 * Subclass of Room's invalidation tracker that adds public entry points to it: syncTriggers and
 * its alias g reach Room's trigger sync for a given database, and b builds table-observing
 * LiveData through createLiveData.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/** Room's InvalidationTracker with the calls the app's code makes on it under their plain and short names. */
public class InvalidationTracker extends androidx.room.InvalidationTracker {

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }

    /**
     * Forwards to Room's module-internal trigger sync so that code outside Room can call it.
     */
    public final void syncTriggers(SupportSQLiteDatabase db) {
        syncTriggers$room_runtime_release(db);
    }

    public final void g(SupportSQLiteDatabase db) {
        syncTriggers(db);
    }

    /**
     * The returned LiveData reruns computeFunction when any table in tableNames is invalidated.
     */
    public final <T> LiveData<T> b(String[] tableNames, Callable<T> computeFunction) {
        return createLiveData(tableNames, computeFunction);
    }
}
