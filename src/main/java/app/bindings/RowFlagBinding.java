package app.bindings;

import android.view.View;

import app.databinding.ViewDataBinding;

/** Binding of row_flag, one language row of the flag list: only its root. */
public final class RowFlagBinding extends ViewDataBinding {
    public final View root;
    public ViewDataBinding containingBinding;

    public RowFlagBinding(View root) {
        super(root, 0);
        this.root = root;
        root.setTag(null);
        setRootTag(root);
    }
}
