package app.favorite;

import app.room.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Room's shared statement for one entity write (SharedSQLiteStatement with the entity adapters'
 * insert and handle). a, b, c and a(), c(), d() are the short names FavoriteTask uses.
 */
public abstract class FavInsertAdapter {
    public final AppDatabase database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final Lazy lazyStatement = LazyKt.lazy(this::a);
    public final z2.n_2 a;
    public final AtomicBoolean b = inUse;
    public final Lazy c = lazyStatement;

    protected FavInsertAdapter(AppDatabase database) {
        this.database = database;
        this.a = (z2.n_2) database;
    }

    public abstract String createSql();

    public abstract void bind(app.sqlite.SqlStatement statement, Object entity);

    /** A new statement for createSql. */
    public final D2.k_2 a() {
        return new D2.k_2(database.compileStatement(createSql()));
    }

    /** The shared statement when free, else a new one. */
    public final D2.k_2 acquire() {
        database.assertNotMainThread();
        return inUse.compareAndSet(false, true) ? (D2.k_2) lazyStatement.getValue() : a();
    }

    public final void release(app.sqlite.SqlStatement statement) {
        if (statement == lazyStatement.getValue()) {
            inUse.set(false);
        }
    }

    public final void c(app.sqlite.SqlStatement statement) {
        release(statement);
    }

    public final void d(app.sqlite.SqlStatement statement, Object entity) {
        bind(statement, entity);
    }

    /** Deletes or updates the entity's row. */
    public final void handle(Object entity) {
        D2.k_2 statement = acquire();
        try {
            bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    /** Inserts the entity's row. */
    public final void insert(Object entity) {
        D2.k_2 statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
