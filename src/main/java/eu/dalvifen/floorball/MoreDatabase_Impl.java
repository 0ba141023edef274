/*
 * Room-style database implementation. It registers the tables UserSymbol and FavEntity with the
 * invalidation tracker and builds a framework open helper around a RoomOpenDelegate that carries
 * the configuration and a callback. It lazily creates one instance of each of its two DAOs per
 * database object. No auto-migrations are declared, and each DAO class is mapped to an empty list
 * of required type converters.
 */
package eu.dalvifen.floorball;

import app.sqlite.SupportSQLiteOpenHelper;

import app.runtime.Intrinsics;

import app.framework.FrameworkOpenHelper;

import app.room.RoomOpenDelegate;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.favorite.SafeViewModelProvider;
import app.favorite.PermissionRequest;
import app.favorite.TopLevelConfig;

import app.database.DatabaseConfiguration;
import app.database.InvalidationTracker;

public final class MoreDatabase_Impl extends MoreDatabase {
    /**
     * volatile so that a thread reading this field without the lock sees a fully constructed
     * instance published by another thread.
     */
    public volatile PermissionRequest favDao;

    public volatile SafeViewModelProvider symbolDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Registers the two table names with the tracker; both maps passed to it are empty.
        return new InvalidationTracker(this,
                new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0),
                "UserSymbol",
                "FavEntity"
        );
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        TopLevelConfig callback = new TopLevelConfig(this);
        RoomOpenDelegate open = new RoomOpenDelegate(2023,
                14
        );
        // The configuration and callback are set on the delegate before it is handed to the open
        // helper.
        open.configuration = config;
        open.callback = callback;
        Context context = config.context;
        Intrinsics.checkNotNullParameter("context", context);
        // getClass() throws NullPointerException when openHelperFactory is null, so a
        // configuration without one fails here.
        config.openHelperFactory.getClass();
        return new FrameworkOpenHelper(
                context,
                config.name,
                open
        );
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations exist; each call returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning neither DAO requires any type converter.
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        typeConverters.put(SafeViewModelProvider.class, Collections.<Class<?>>emptyList());
        typeConverters.put(PermissionRequest.class, Collections.<Class<?>>emptyList());
        return typeConverters;
    }

    @Override
    public final PermissionRequest favDao() {
        if (this.favDao != null) {
            return this.favDao;
        }
        synchronized (this) {
            if (this.favDao == null) {
                this.favDao = new PermissionRequest(this);
            }
            return this.favDao;
        }
    }

    @Override
    public final SafeViewModelProvider symbolDao() {
        if (symbolDao != null) {
            return symbolDao;
        }
        synchronized (this) {
            if (symbolDao == null) {
                symbolDao = new SafeViewModelProvider(this);
            }
            return symbolDao;
        }
    }

}
