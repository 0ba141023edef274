package app.favorite;

import android.app.Application;

import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.MoreDatabase;

/** The favourites view model as VCEnd and the favourite results know it: saves a favourite as a new FavEntity row. */
public class FavoriteListViewModel extends androidx.lifecycle.AndroidViewModel {

    public FavoriteListViewModel(Application application) {
        super(application);
    }

    public void save(FavItem fav) {
        MoreDatabase database = ((Ap) getApplication()).getDatabase2();
        FavInsertAdapter insert = (FavInsertAdapter) database.favDao().insertAdapter;
        MoreDatabase.writeExecutor.execute(() -> database.runInTransaction(() -> insert.insert(fav)));
    }
}
