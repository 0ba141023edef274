package app.favorite;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.room.AppDatabase;

/**
 * Merged class: a ViewModelProvider over a store, factory and extras (get(class, key)), or the
 * UserSymbol DAO of the database (database, insertAdapter, deleteAdapter).
 */
public class SafeViewModelProvider {
    public final ViewModelProvider provider;
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;

    public SafeViewModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.provider = ViewModelProvider.create(store, factory, extras);
        this.database = null;
        this.insertAdapter = null;
        this.deleteAdapter = null;
    }

    public SafeViewModelProvider(d0_2 store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this(store.store, factory, extras);
    }

    /** The UserSymbol DAO: inserts ignore a taken id, deletes go by id. */
    public SafeViewModelProvider(AppDatabase database) {
        this.provider = null;
        this.database = database;
        this.insertAdapter = new FavSymbolInsertAdapter(database, 1);
        this.deleteAdapter = new FavSymbolDeleteAdapter(database, 2);
    }

    /** The model stored under key, made by the factory when missing; modelClass is a Class or a KClass. */
    public ViewModel get(Object modelClass, String key) {
        return this.provider.get(key, (Class) C6.p_2.javaClass(modelClass));
    }
}
