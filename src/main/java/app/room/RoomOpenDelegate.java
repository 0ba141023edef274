/*
 * Forwards each SQLite open-helper callback to a RoomOpenHelper that is built on first use from
 * configuration, callback and identity. Both configuration and callback must be assigned before
 * the database is first opened, because the helper reads them once and keeps them.
 */
package app.room;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DatabaseConfiguration;

/**
 * Room's open-helper callback (RoomOpenHelper) for a schema identity and version; configuration
 * and callback (the generated delegate) are set after construction.
 */
public final class RoomOpenDelegate extends SupportSQLiteOpenHelper.Callback {
    public final int identity;
    public DatabaseConfiguration configuration;
    public RoomOpenHelper.Delegate callback;
    private RoomOpenHelper helper;

    public RoomOpenDelegate(int identity, int version) {
        super(version);
        this.identity = identity;
    }

    /**
     * Synchronized so that callbacks arriving together share one helper; later changes to
     * configuration or callback do not reach it.
     */
    private synchronized RoomOpenHelper helper() {
        if (helper == null) {
            // The identity in decimal is used as both the identity hash and the legacy hash, so
            // identity 42 gives "42" for each.
            String hash = String.valueOf(identity);
            helper = new RoomOpenHelper(configuration.configuration, callback, hash, hash);
        }
        return helper;
    }

    @Override
    public void onConfigure(SupportSQLiteDatabase db) {
        helper().onConfigure(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        helper().onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        helper().onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        helper().onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        helper().onOpen(db);
    }
}
