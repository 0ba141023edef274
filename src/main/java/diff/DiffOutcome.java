package diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/** A computed list difference (DiffUtil.DiffResult). */
public final class DiffOutcome {
    public final DiffUtil.DiffResult result;

    public DiffOutcome(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public void dispatchTo(RecyclerView.Adapter adapter) {
        result.dispatchUpdatesTo(adapter);
    }
}
