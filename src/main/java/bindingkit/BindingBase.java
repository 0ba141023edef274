package bindingkit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** DataBindingUtil.inflate, not attached to the parent. */
public final class BindingBase {
    private BindingBase() {
    }

    public static ViewDataBinding inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }
}
