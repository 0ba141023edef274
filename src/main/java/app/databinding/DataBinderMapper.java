/*
 * Abstract mapper whose subclasses implement two getDataBinder methods that take no component; the
 * library's component-taking signatures discard the DataBindingComponent and delegate to them,
 * while tag and BR-id lookups return fixed defaults.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding's DataBinderMapper without the binding component, which this app never sets. */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /**
     * The component argument is ignored, so passing a non-null component changes nothing.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(views, layoutId);
    }

    /**
     * Every tag, whatever its value, maps to layout id 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No BR id resolves to a name; the result is null for every id.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
