/*
 * Wraps Room's configuration and copies out the context, database name and open-helper factory at
 * construction, so callers read them as plain final fields.
 */
package app.database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Room's DatabaseConfiguration as MoreDatabase_Impl reads it. */
public final class DatabaseConfiguration {
    public final androidx.room.DatabaseConfiguration configuration;
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;

    /**
     * The configuration must be non-null: its fields are read here at once, so a null argument
     * throws NullPointerException during construction.
     */
    public DatabaseConfiguration(androidx.room.DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.context = configuration.context;
        this.name = configuration.name;
        this.openHelperFactory = configuration.sqliteOpenHelperFactory;
    }
}
