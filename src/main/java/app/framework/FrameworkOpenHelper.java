/*
 * Builds an androidx framework open helper from the context, file name and callback, and forwards
 * every call to it. Databases are returned wrapped in a D2.c_2 rather than as
 * SupportSQLiteDatabase.
 */
package app.framework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import sqlite.SqlDatabase;

/** The framework SQLite open helper (FrameworkSQLiteOpenHelper), handing out its database under the app's SQLite type. */
public final class FrameworkOpenHelper implements app.sqlite.SupportSQLiteOpenHelper {
    public final androidx.sqlite.db.SupportSQLiteOpenHelper helper;
    private D2.c_2 database;

    public FrameworkOpenHelper(Context context, String name, Callback callback) {
        // Building the helper does not open the file; that happens on the first
        // getWritableDatabase or getReadableDatabase call.
        this.helper = new FrameworkSQLiteOpenHelperFactory()
                .create(Configuration.builder(context).name(name).callback(callback).build());
    }

    /**
     * Keeps one wrapper and reuses it while the helper keeps returning the same database object,
     * building a new one only when the object differs. The method is synchronized so that
     * concurrent callers do not build competing wrappers.
     */
    private synchronized SqlDatabase wrap(SupportSQLiteDatabase db) {
        if (database == null || database.database != db) {
            database = new D2.c_2(db);
        }
        return database;
    }

    @Override
    public SqlDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    @Override
    public SqlDatabase getReadableDatabase() {
        return wrap(helper.getReadableDatabase());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void close() {
        // The cached wrapper is not cleared here; wrap replaces it only if a later call returns a
        // different database object.
        helper.close();
    }
}
