package app.host;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import extras.ViewModelExtras;

/**
 * The app's activity base (an AppCompatActivity, the FragmentActivity that hosts the screens), with
 * the short names of its ViewModel parts that the play screens use.
 */
public abstract class HostActivity extends AppCompatActivity {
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
