package app.recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/** DiffUtil's result of comparing two lists. */
public final class ListDiff {
    public final DiffUtil.DiffResult result;

    public ListDiff(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public final void dispatchTo(RecyclerView.Adapter adapter) {
        result.dispatchUpdatesTo(adapter);
    }
}
