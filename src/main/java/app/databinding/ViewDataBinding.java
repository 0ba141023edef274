package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

/** Data binding's ViewDataBinding as the generated bindings of this app use it. */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** The layouts included by a binding's layout, by the slot of the view that holds them. */
    public static class IncludedLayouts extends androidx.databinding.ViewDataBinding.IncludedLayouts {
        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }
    }

    protected ViewDataBinding(View root, int localFieldCount) {
        super((Object) null, root, localFieldCount);
    }

    /** Fills bindings with the views of root: by layout/binding tag, by id (viewsWithIds) and the includes. */
    public static void mapBindings(View root, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object[] mapped = mapBindings(null, root, bindings.length, includes, viewsWithIds);
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }
}
