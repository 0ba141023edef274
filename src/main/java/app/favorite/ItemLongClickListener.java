/*
 * Forwards a long press on a card row to the adapter's longClickListener, with the holder's
 * current position.
 */
package app.favorite;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CardAdapter adapter;
    public final FavoriteHolder holder;

    public ItemLongClickListener(CardAdapter cardAdapter, FavoriteHolder favoriteHolder) {
        this.adapter = cardAdapter;
        this.holder = favoriteHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // CardAdapter attaches this listener only while longClickListener is non-null; returning
        // true consumes the long press, so no click follows.
        this.adapter.longClickListener.onValue(this.holder.getPosition());
        return true;
    }
}
