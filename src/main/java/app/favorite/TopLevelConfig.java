/*
 * Acts as the Room open delegate of MoreDatabase: Room calls createAllTables for a new database,
 * dropAllTables for a destructive migration, and onOpen once the file is open. The schema version
 * passed to Room is VERSION. The constructor that takes a destination set leaves database null, so
 * onOpen must only run on an instance built with a MoreDatabase.
 */
package app.favorite;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import eu.dalvifen.floorball.MoreDatabase;

import java.util.Collections;
import java.util.Set;

/**
 * Two generated things under one name: MoreDatabase's open delegate (creates FavEntity and
 * UserSymbol, version 14), and AMain's top-level destinations for the toolbar.
 */
public final class TopLevelConfig extends RoomOpenHelper.Delegate {
    public static final int VERSION = 14;
    public final MoreDatabase database;
    public final Set<Integer> topLevelDestinations;

    public TopLevelConfig(MoreDatabase database) {
        super(VERSION);
        this.database = database;
        this.topLevelDestinations = Collections.emptySet();
    }

    public TopLevelConfig(Set<Integer> topLevelDestinations) {
        super(VERSION);
        this.database = null;
        this.topLevelDestinations = topLevelDestinations;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted favourite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT)");
        // The text id is the primary key, so each symbol id has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserSymbol` (`id` TEXT NOT NULL, `audio` TEXT, `image` TEXT, "
                + "`audioMD5` TEXT, `imageMD5` TEXT, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FavEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserSymbol`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the opened database to MoreDatabase; with a null database this throws a
        // NullPointerException.
        database.internalOpen(db);
    }
}
