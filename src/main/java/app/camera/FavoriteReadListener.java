package app.camera;

import remote.RemoteError;
import remote.RemoteSnapshot;
import remote.ValueListener;

/**
 * The app's listener for reading a shared favourite: hands the snapshot, or the error, to the
 * receiver's onResult under the favourite's id.
 */
public final class FavoriteReadListener implements ValueListener {
    public final Dispatcher receiver;
    public final String id;
    public final int kind;
    public final boolean flag;

    public FavoriteReadListener(Dispatcher receiver, String id, int kind, boolean flag) {
        this.receiver = receiver;
        this.id = id;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onDataChange(RemoteSnapshot snapshot) {
        receiver.onResult(id, (m1.W_2) snapshot, null);
    }

    @Override
    public void onCancelled(RemoteError error) {
        receiver.onResult(id, null, error.getMessage());
    }
}
