package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

/** A screen's default CreationExtras under the name the end screen's listener uses. */
public class ModelExtras extends extras.ModelExtras {
    public ModelExtras(CreationExtras extras) {
        super(extras);
    }
}
