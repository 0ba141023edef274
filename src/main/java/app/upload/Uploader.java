package app.upload;

import app.favorite.FavInfo;
import remote.CompletionCallback;
import share.FavoriteSharing;

/** Shares a favourite online and returns its new id (see FavoriteSharing.upload). */
public final class Uploader {
    private Uploader() {
    }

    public static String upload(FavInfo favorite, CompletionCallback listener) {
        return FavoriteSharing.upload(favorite, listener);
    }
}
