package app.favorite;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FavAdapter2 adapter;
    public final FavoriteHolder holder;

    public ItemLongClickListener(FavAdapter2 favAdapter2, FavoriteHolder favoriteHolder) {
        this.adapter = favAdapter2;
        this.holder = favoriteHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.longClickListener.onValue(this.holder.getPosition());
        return true;
    }
}
