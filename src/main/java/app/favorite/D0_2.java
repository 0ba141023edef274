package app.favorite;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

import C6.e_2;

/** ViewModelProvider under the symbol screen's shrunk name: F(class, key) is get. */
public final class D0_2 extends SafeViewModelProvider {
    public D0_2(d0_2 store, c0_2 factory, c1.d_2 extras) {
        super(store, factory, extras);
    }

    public ViewModel F(e_2 modelClass, String key) {
        return get(modelClass, key);
    }
}
