package tasks;

import app.favorite.FavInfo;
import app.favorite.StringResultCallback;
import remote.CompletionCallback;
import share.FavoriteSharing;

/** Sharing a favourite as the pre-game screen starts it: the name look-up and the upload (see FavoriteSharing). */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void runForName(String name, StringResultCallback callback) {
        FavoriteSharing.fetch(name, callback);
    }

    /** Returns the favourite's new id. */
    public static String runForFavorite(FavInfo favorite, CompletionCallback listener) {
        return FavoriteSharing.upload(favorite, listener);
    }
}
