package eu.dalvifen.floorball;

import android.text.TextUtils;

import app.favorite.FavResultListener;
import share.FavoriteSharing;

/** The older screens' online calls: the free-name check before sharing, and a shared favourite's video link. */
public final class Analytics {
    private Analytics() {
    }

    /** Hears whether an upload id is free (no favourite is shared under it), or the error. */
    public interface UploadResultCallback {
        void onResult(String id, boolean isUnique, String error);
    }

    /** Asks online whether a favourite is shared under the id (as its name or code); the callback hears on the main thread. */
    public static void checkUploadId(String id, UploadResultCallback callback) {
        FavoriteSharing.fetch(id, (name, sharedId, error) -> callback.onResult(name, sharedId == null, error));
    }

    /** Keeps the video link of the favourite shared under code online, under note/<code>, cut to 512 characters. */
    public static void track(String code, String videoUrl) {
        if (TextUtils.isEmpty(code) || videoUrl == null) {
            return;
        }
        FavResultListener.writeNote(code, videoUrl);
    }
}
