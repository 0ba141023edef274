/*
 * Row holder for CardAdapter that carries the row's SoundFileHolder binding, whose fields
 * onBindViewHolder reads as card, checkbox and icon views.
 */
package app.favorite;

import android.view.View;

import app.sound.SoundFileHolder;
import app.recycler.ItemHolder;

/**
 * CardAdapter.onCreateViewHolder assigns binding right after construction.
 */
public final class FavoriteHolder extends ItemHolder {
    public SoundFileHolder binding;

    public FavoriteHolder(View view) {
        super(view);
    }
}
