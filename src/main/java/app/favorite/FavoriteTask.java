/*
 * Each branch makes the same preparatory calls on the repository database, takes its writable
 * handle, runs one adapter write with the item, calls z() on the handle after the write, and calls
 * database.i() in a finally block so it runs even when the write throws.
 */
package app.favorite;

/**
 * Runs one write of a favourite inside a database transaction:
 * mode 0 uses the delete adapter, mode 1 inserts, any other mode uses the update adapter.
 */
public final class FavoriteTask implements Runnable {
    /**
     * 0 deletes, 1 inserts, and any other value updates.
     */
    public final int mode;
    public final StoredFavoritesViewModel viewModel;
    public final FavItem fav;

    public FavoriteTask(StoredFavoritesViewModel favoriteViewModel, FavItem favItem, int mode) {
        this.mode = mode;
        this.viewModel = favoriteViewModel;
        this.fav = favItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                FavItem favItem = this.fav;
                PermissionChecker permissionChecker = this.viewModel.repository;
                z2.n_2 database = (z2.n_2) permissionChecker.database;
                // This call sequence before the handle is taken is repeated in all three branches,
                // so a change must be made in each.
                database.b();
                database.a();
                database.a();
                D2.c_2 writableDb = database.f().s();
                database.e.g(writableDb);
                // v() decides whether e() or a() is called on the handle before the write.
                if (writableDb.v()) {
                    writableDb.e();
                } else {
                    writableDb.a();
                }
                // If the delete throws, z() is skipped but the finally block still runs.
                try {
                    ((FavChangeAdapter) permissionChecker.deleteAdapter).e(favItem);
                    // Reached only after the write returns normally.
                    database.f().s().z();
                } finally {
                    // Runs on both success and failure, ending every branch.
                    database.i();
                }
                return;
            }
            case 1: {
                FavItem favItem = this.fav;
                PermissionChecker permissionChecker = this.viewModel.repository;
                z2.n_2 database = (z2.n_2) permissionChecker.database;
                database.b();
                database.a();
                database.a();
                D2.c_2 writableDb = database.f().s();
                database.e.g(writableDb);
                if (writableDb.v()) {
                    writableDb.e();
                } else {
                    writableDb.a();
                }
                try {
                    FavInsertAdapter insertAdapter = (FavInsertAdapter) permissionChecker.insertAdapter;
                    // Called on the adapter's field a before a statement is chosen.
                    insertAdapter.a.a();
                    D2.k_2 statement;
                    // reuse the cached statement when it is free, else create a new one
                    if (insertAdapter.b.compareAndSet(false, true)) {
                        // compareAndSet lets only one caller at a time claim the cached statement;
                        // concurrent callers get a fresh one.
                        statement = (D2.k_2) insertAdapter.c.getValue();
                    } else {
                        statement = insertAdapter.a();
                    }
                    try {
                        // d() binds the item to the statement and a() runs it; c() in the finally
                        // block gets the statement back even when binding or running throws.
                        insertAdapter.d(statement, favItem);
                        statement.a();
                    } finally {
                        insertAdapter.c(statement);
                    }
                    database.f().s().z();
                } finally {
                    database.i();
                }
                return;
            }
            default: {
                FavItem favItem = this.fav;
                PermissionChecker permissionChecker = this.viewModel.repository;
                z2.n_2 database = (z2.n_2) permissionChecker.database;
                database.b();
                database.a();
                database.a();
                D2.c_2 writableDb = database.f().s();
                database.e.g(writableDb);
                if (writableDb.v()) {
                    writableDb.e();
                } else {
                    writableDb.a();
                }
                // Same flow as the delete branch, but through updateAdapter.
                try {
                    ((FavChangeAdapter) permissionChecker.updateAdapter).e(favItem);
                    database.f().s().z();
                } finally {
                    database.i();
                }
                return;
            }
        }
    }
}
