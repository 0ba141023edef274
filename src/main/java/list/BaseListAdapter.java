/*
 * Lets subclasses build row holders from a RecyclerView parent. Change notices go through one
 * inner Observable, whose methods forward to the adapter's own notify calls.
 */
package list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter of the app's lists; observable sends the change notices. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Observable observable = new Observable();

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The framework's call casts its parent to RecyclerView and drops viewType, so subclasses
        // create every row the same way.
        return onCreateViewHolder((RecyclerView) parent);
    }

    /** Notifies the adapter's observers of changed ranges. */
    public final class Observable {
        /**
         * Both insert methods report count rows added, starting at position start.
         */
        public void notifyRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public void notifyInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public void notifyRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }

        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
