package share;

import java.util.HashMap;
import java.util.Map;

import app.favorite.FavInfo;
import app.favorite.StringResultCallback;
import paths.NodePath;
import remote.CompletionCallback;
import remote.RemoteDatabase;
import remote.RemoteError;
import remote.RemoteRef;
import remote.RemoteSnapshot;
import remote.ValueListener;

/**
 * Sharing favourites online: a shared favourite lives under floorball/<id> of the online database,
 * with its name. It is found by its name, or by its code (the id).
 */
public final class FavoriteSharing {
    private FavoriteSharing() {
    }

    /**
     * Looks up the id of the favourite shared under name (or whose code is name). The callback hears
     * on the main thread: (name, the id or null when none, null), or (name, null, the error).
     */
    public static void fetch(String name, StringResultCallback callback) {
        RemoteRef favorites = RemoteDatabase.getInstance().getReference().child("floorball");
        favorites.orderByChild("name").equalTo(name).addListenerForSingleValueEvent(new ValueListener() {
            @Override
            public void onDataChange(RemoteSnapshot snapshot) {
                for (RemoteSnapshot favorite : snapshot.getChildren()) {
                    callback.onStringResult(name, favorite.getKey(), null);
                    return;
                }
                if (!NodePath.isValidKey(name)) {
                    callback.onStringResult(name, null, null);
                    return;
                }
                favorites.child(name).addListenerForSingleValueEvent(new ValueListener() {
                    @Override
                    public void onDataChange(RemoteSnapshot favorite) {
                        callback.onStringResult(name, favorite.exists() ? name : null, null);
                    }

                    @Override
                    public void onCancelled(RemoteError error) {
                        callback.onStringResult(name, null, error.getMessage());
                    }
                });
            }

            @Override
            public void onCancelled(RemoteError error) {
                callback.onStringResult(name, null, error.getMessage());
            }
        });
    }

    /**
     * Shares the favourite under a new id, with its whole form ("full") and its name, and returns the
     * id. The listener, if any, hears when the write is done.
     */
    public static String upload(FavInfo favorite, CompletionCallback listener) {
        RemoteRef ref = RemoteDatabase.getInstance().getReference().child("floorball").push();
        Map<String, Object> value = new HashMap<>();
        value.put("full", config.GameConfigSerializer.serialize(favorite, false));
        value.put("name", favorite.title);
        ref.setValue(value, null, listener);
        return ref.getKey();
    }
}
