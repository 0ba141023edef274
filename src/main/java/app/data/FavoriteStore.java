package app.data;

import app.favorite.StringResultCallback;
import share.FavoriteSharing;

/** The online favourites as the favourite screen asks them whether a name is free (see FavoriteSharing). */
public final class FavoriteStore {
    private FavoriteStore() {
    }

    /** The callback hears the id shared under name (null when the name is free), or the error. */
    public static void load(String name, StringResultCallback callback) {
        FavoriteSharing.fetch(name, callback);
    }
}
