/*
 * View model exposing every FavEntity row ordered by id and saving favourites by insert. The row
 * query is observed through the repository database's table observer, and each new list passes
 * through ResultMapper mode 0, which hands it to a disk-IO ActionTask and emits the results
 * LiveData.
 */
package app.favorite;

import android.app.Application;

import app.queries.QueryCallable;

import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.MoreDatabase;

import java.util.concurrent.Executor;

public final class StoredFavoritesViewModel extends FavoriteListViewModel {
    public final PermissionRequest repository;
    public final androidx.lifecycle.MediatorLiveData favorites;
    public final androidx.lifecycle.MutableLiveData results;
    public final Executor executor;

    public StoredFavoritesViewModel(Application application) {
        super(application);
        // Created before favorites is built, because ResultMapper returns this object.
        this.results = new androidx.lifecycle.MutableLiveData();
        Ap ap = (Ap) application;
        this.executor = ap.getExecutors().diskIO;
        this.repository = ap.getDatabase2().favDao();
        this.repository.getClass();
        z2.o_2 query = z2.o_2.i(0, "SELECT * FROM FavEntity ORDER BY id ASC");
        // Each new query result is mapped to the results LiveData rather than being exposed
        // directly.
        this.favorites = androidx.lifecycle.T_2.j(
                ((z2.n_2) this.repository.database).e.b(new String[]{"FavEntity"}, new QueryCallable(this.repository, 6, query)),
                new ResultMapper(0, this));
    }

    public final void save(FavItem fav) {
        // Mode 1 inserts; the write runs on MoreDatabase.writeExecutor, not on this model's
        // disk-IO executor.
        MoreDatabase.writeExecutor.execute(new FavoriteTask(this, fav, 1));
    }
}
