package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** The activity's default CreationExtras under the name the symbol screen uses. */
public class ViewModelExtras extends ModelExtras {
    public ViewModelExtras(CreationExtras extras) {
        super(extras);
    }
}
