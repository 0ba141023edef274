/*
 * Row holder that carries a playback ItemBinding for its item view.
 */
package app.favorite;

import android.view.View;

import recycler.ItemHolder;

public final class PlayerHolder extends ItemHolder {
    public playback.ItemBinding binding;

    public PlayerHolder(View view) {
        super(view);
    }
}
