package c1;

import androidx.lifecycle.viewmodel.CreationExtras;

/** CreationExtras under its short name: a copy of a screen's default extras. */
public final class d_2 extends CreationExtras {
    public d_2(CreationExtras extras) {
        // The library copies extras through this internal map (MutableCreationExtras), so the entries go in it.
        getExtras$lifecycle_viewmodel_release().putAll(extras.getExtras$lifecycle_viewmodel_release());
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) getExtras$lifecycle_viewmodel_release().get(key);
    }
}
