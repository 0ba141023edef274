package app.listeners;

import android.view.View;

import app.camera.task.ActionTask;
import app.favorite.CardAdapter;
import app.favorite.FavoriteHolder;

/** Click on a symbol row (kind 3): hands the row's position to the adapter's click listener. */
public final class PositionClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final int kind;
    public final FavoriteHolder holder;

    public PositionClickListener(CardAdapter adapter, int kind, FavoriteHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new ActionTask(holder, 18, adapter.clickListener).run();
    }
}
