package views;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of f_product: the root is the list itself. */
public final class ListBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public ListBinding(RecyclerView root, RecyclerView list, int kind, boolean merged) {
        this.root = root;
        this.list = list;
    }
}
