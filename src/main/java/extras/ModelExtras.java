package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** A screen's default CreationExtras under the name the screens use: a copy of the extras the library made. */
public class ModelExtras extends CreationExtras {
    public ModelExtras(CreationExtras extras) {
        getExtras$lifecycle_viewmodel_release().putAll(extras.getExtras$lifecycle_viewmodel_release());
    }

    @Override
    public Object get(CreationExtras.Key key) {
        return getExtras$lifecycle_viewmodel_release().get(key);
    }
}
