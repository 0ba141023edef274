package host;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import extras.ViewModelExtras;

/** The app's activity base under the name the play screen uses (see app.host.HostActivity), with the short names of its ViewModel parts. */
public abstract class HostActivity extends activity.HostActivity {
    public ViewModelStore viewModelStore() {
        return getViewModelStore();
    }

    public ViewModelProvider.Factory defaultFactory() {
        return getDefaultViewModelProviderFactory();
    }

    public ViewModelExtras defaultExtras() {
        return new ViewModelExtras(getDefaultViewModelCreationExtras());
    }
}
