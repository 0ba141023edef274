package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.MediaAdapter;

/** A row click of MediaAdapter: hands the row's position to the adapter's listener (kind 1 card, 2 game type). */
public final class AdapterClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public AdapterClickListener(MediaAdapter adapter, int kind, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onValue(holder.getBindingAdapterPosition());
    }
}
