package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter of ItemHolder rows; a and observable are its change notifications. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final Notifier a = new Notifier();
    public final Notifier observable = a;

    public abstract ItemHolder onCreateViewHolder(RecyclerView recyclerView);

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    /** The adapter's observers: d is a range change with payload. */
    public final class Notifier {
        public final void d(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            ItemAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }
    }
}
