/*
 * Runs one write of a favorite symbol as a Runnable: kind 0 deletes the entry and any other kind
 * inserts it. Both paths get the DAO from the host's database and check the calling thread. They
 * then sync the invalidation tracker's triggers on the writable database and run the adapter call
 * inside a transaction. The transaction is marked successful only after that call returns.
 */
package app.favorite;

import eu.dalvifen.floorball.MoreDatabase;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import storage.DatabaseCore;

public final class DatabaseTask implements Runnable {
    public final FavSymbol entry;
    public final SymbolRepository host;
    /**
     * Picks the operation: 0 deletes entry, and every other value inserts it.
     */
    public final int kind;

    public DatabaseTask(
            final SymbolRepository host, final FavSymbol entry, final int kind
    ) {
        this.kind = kind;
        this.host = host;
        this.entry = entry;
    }

    @Override
    public final void run() {
        final FavSymbol g = entry;
        switch (kind) {
            case 0:
                final SafeViewModelProvider udao = ((MoreDatabase) host.database).favSymbolDao();

                final DatabaseCore rdb = (DatabaseCore) udao.database;
                // Thread checks run before any database access, so this task is meant to be run
                // off the main thread.
                rdb.assertNotMainThread();
                rdb.assertNotSuspendingTransaction();
                rdb.assertNotSuspendingTransaction();

                final SqlDatabase y = rdb.getOpenHelper().getWritableDatabase();

                // The tracker's triggers are brought up to date on this connection before the
                // write begins.
                rdb.invalidationTracker.syncTriggers(y);
                // Under write-ahead logging the transaction is begun non-exclusive; otherwise the
                // default begin is used.
                if (y.isWriteAheadLoggingEnabled()) {
                    y.beginTransactionNonExclusive();
                } else {
                    y.beginTransaction();
                }

                try {
                    final FavSymbolDeleteAdapter dax =
                            (FavSymbolDeleteAdapter) udao.deleteAdapter;
                    dax.handle(g);
                    // Reached only if handle returns normally; an exception skips it, so
                    // endTransaction in the finally closes a transaction that was never marked
                    // successful.
                    rdb.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    rdb.endTransaction();
                }
                break;
            default:
                final SafeViewModelProvider udao2 = ((MoreDatabase) host.database).favSymbolDao();

                final DatabaseCore rdb2 = (DatabaseCore) udao2.database;
                rdb2.assertNotMainThread();
                rdb2.assertNotSuspendingTransaction();
                rdb2.assertNotSuspendingTransaction();

                final SqlDatabase y2 = rdb2.getOpenHelper().getWritableDatabase();

                rdb2.invalidationTracker.syncTriggers(y2);
                if (y2.isWriteAheadLoggingEnabled()) {
                    y2.beginTransactionNonExclusive();
                } else {
                    y2.beginTransaction();
                }

                try {
                    final FavSymbolInsertAdapter dax2 =
                            (FavSymbolInsertAdapter) udao2.insertAdapter;
                    dax2.database.assertNotSuspendingTransaction();
                    // The first caller to flip inUse from false to true gets the shared lazily
                    // created statement; a caller that finds it already set gets a separate one
                    // from acquire.
                    final boolean bval = dax2.inUse.compareAndSet(false, true);
                    final SqlStatement st;

                    if (bval) {
                        st = (SqlStatement) dax2.lazyStatement.getValue();
                    } else {
                        st = dax2.acquire();
                    }

                    try {
                        dax2.bind(st, g);
                        st.execute();
                    } finally {
                        // The statement is handed back through release even when bind or execute
                        // throws.
                        dax2.release(st);
                    }
                    rdb2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    rdb2.endTransaction();
                }
                break;
        }
    }
}
