package eu.dalvifen.floorball;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.favorite.FavInfo;
import app.favorite.FavInsertAdapter;
import app.favorite.FavItem;
import app.favorite.PermissionRequest;
import app.queries.QueryCallable;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved favourites of the older screens: the app's favourite table (FavEntity of MoreDatabase),
 * the same rows the current favourite screen lists. Its methods run on the calling thread, off the
 * main thread; the load and save tasks run them on the database executor.
 */
public final class FavoriteStore {
    private final MoreDatabase database;
    private final PermissionRequest dao;

    public FavoriteStore(Context context) {
        this.database = ((Ap) context.getApplicationContext()).getDatabase2();
        this.dao = database.favDao();
    }

    /** Every favourite, in the order of their ids. */
    public List<Favorite> load() {
        List<FavItem> rows = new ArrayList<>();
        for (Object row : new QueryCallable(dao, 6, z2.o_2.i(0, "SELECT * FROM FavEntity ORDER BY id ASC")).call()) {
            rows.add((FavItem) row);
        }
        List<Favorite> favorites = new ArrayList<>();
        for (FavInfo info : FavInfo.fromEntities(rows)) {
            favorites.add(Favorite.fromInfo(info));
        }
        return favorites;
    }

    /** Adds the favourite as a new row, its id the time of saving, and returns that id; the row reads back as saved. */
    public long add(Favorite fav) {
        FavInfo info = fav.toInfo();
        info.timestamp = System.currentTimeMillis();
        info.synced = true;
        FavItem row = info.toEntity();
        database.runInTransaction(() -> ((FavInsertAdapter) dao.insertAdapter).insert(row));
        return info.timestamp;
    }

    /** Rewrites the favourite's row. */
    public void save(Favorite fav) {
        FavItem row = fav.toInfo().toEntity();
        database.runInTransaction(() -> ((FavInsertAdapter) dao.updateAdapter).handle(row));
    }

    public void remove(Favorite fav) {
        FavItem row = fav.toInfo().toEntity();
        database.runInTransaction(() -> ((FavInsertAdapter) dao.deleteAdapter).handle(row));
    }

    /** The database is the app's: the store holds nothing of its own to close. */
    public void close() {
    }

    /** Loads the favourites on the database executor; the callback hears them on the main thread unless cancelled. */
    public static final class FavoriteLoadTask {
        private LoadCallback callback;
        private volatile boolean cancelled;

        public interface LoadCallback {
            void onLoaded(List<Favorite> items);
        }

        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        public void execute(FavoriteStore store) {
            MoreDatabase.executor.execute(() -> {
                List<Favorite> items = store.load();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!cancelled && callback != null) {
                        callback.onLoaded(items);
                    }
                });
            });
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /** Adds one favourite on the database executor; the callback hears its new id (-1 when it failed) on the main thread unless cancelled. */
    public static final class FavoriteSaveTask {
        private Favorite favorite;
        private FavoriteStore store;
        private SaveCallback callback;
        private volatile boolean cancelled;

        public interface SaveCallback {
            void onSaved(Long id);
        }

        public void setFavorite(Favorite favorite) {
            this.favorite = favorite;
        }

        public void setStore(FavoriteStore store) {
            this.store = store;
        }

        public void setCallback(SaveCallback callback) {
            this.callback = callback;
        }

        public void execute() {
            MoreDatabase.executor.execute(() -> {
                long id;
                try {
                    id = store.add(favorite);
                } catch (RuntimeException e) {
                    Logger.log("FavoriteSaveTask error " + e.getMessage());
                    id = -1;
                }
                long result = id;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!cancelled && callback != null) {
                        callback.onSaved(result);
                    }
                });
            });
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
