/*
 * Room builds the database through buildDatabase, and the generated subclass supplies the DAOs,
 * the open helper and the auto-migrations. createOpenHelper wraps Room's configuration in the
 * app's own before the subclass builds the helper. clearAllTables empties both tables in a single
 * transaction.
 */
package eu.dalvifen.floorball;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favorite.PermissionRequest;
import app.favorite.SafeViewModelProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Room database: favourites (FavEntity) and own symbols (UserSymbol), with the executor its writes run on. */
public abstract class MoreDatabase extends app.db.Database {
    public static volatile MoreDatabase INSTANCE;
    /**
     * A single daemon thread, so tasks queued through executor, writeExecutor or databaseExecutor
     * (one object) run one at a time, in order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(app.executors.ExecutorPool::daemon);
    public static final ExecutorService writeExecutor = executor;
    public static final ExecutorService databaseExecutor = executor;
    /**
     * Built on the first symbolProvider() call and reused after that.
     */
    private volatile app.model.SymbolDao symbolProvider;

    public static MoreDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, MoreDatabase.class, "more_database").build();
    }

    public abstract PermissionRequest favDao();

    public abstract SafeViewModelProvider symbolDao();

    public final SafeViewModelProvider favSymbolDao() {
        return symbolDao();
    }

    public final app.model.SymbolDao symbolProvider() {
        if (symbolProvider == null) {
            symbolProvider = new app.model.SymbolDao(this);
        }
        return symbolProvider;
    }

    public abstract app.sqlite.SupportSQLiteOpenHelper createOpenHelper(app.database.DatabaseConfiguration config);

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // Room calls this hook, and the subclass gets the app's wrapped configuration.
        return createOpenHelper(new app.database.DatabaseConfiguration(config));
    }

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    public final void clearAllTables() {
        // Must run off the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // If either delete throws, endTransaction runs without success, so neither table is
        // emptied.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `FavEntity`");
            db.execSQL("DELETE FROM `UserSymbol`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
