package app.favorite;

import android.text.TextUtils;

/** Turns a name look-up's answer into whether the name is free, for the favourite upload's dispatcher. */
public final class ResultAdapter implements StringResultCallback {
    public final int kind;
    public final app.camera.Dispatcher target;

    public ResultAdapter(int kind, app.camera.Dispatcher target) {
        this.kind = kind;
        this.target = target;
    }

    /** The name is free when no error came and no id is shared under it. */
    @Override
    public void onStringResult(String name, String id, String error) {
        target.onBooleanResult(name, error, error == null && TextUtils.isEmpty(id));
    }
}
