package app.favorite;

import android.view.View;

import app.camera.Camera2Helper;
import app.recycler.ItemHolder;

/**
 * The binding field starts null, because this constructor does not set it.
 */
public final class PlayerHolder extends ItemHolder {
    public Camera2Helper binding;

    public PlayerHolder(View view) {
        super(view);
    }
}
