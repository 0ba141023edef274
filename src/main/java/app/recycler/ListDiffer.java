package app.recycler;

import androidx.recyclerview.widget.DiffUtil;

/** DiffUtil.calculateDiff under the name the symbol lists use. */
public final class ListDiffer {
    private ListDiffer() {
    }

    public static ListDiff calculate(DiffUtil.Callback callback) {
        return new ListDiff(DiffUtil.calculateDiff(callback));
    }
}
