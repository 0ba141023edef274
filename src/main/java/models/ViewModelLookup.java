package models;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** ViewModelProvider over an activity under the name the favourite model uses: get(class) is the default-key lookup. */
public final class ViewModelLookup {
    public final ViewModelProvider provider;

    public ViewModelLookup(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    public ViewModel get(Class modelClass) {
        return this.provider.get(modelClass);
    }
}
