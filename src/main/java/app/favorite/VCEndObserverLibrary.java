/*
 * Builds a ViewModel provider from the store, factory and extras that __self gives. It then takes
 * FavoriteListViewModel's class reference and reads its canonical name. It throws
 * IllegalArgumentException when the class has no canonical name, as local and anonymous classes
 * do, before any model is asked for.
 */
package app.favorite;

import androidx.lifecycle.ViewModelStore;
import extras.ModelExtras;
import lang.ClassRef;
import lang.ClassRefs;
import reflect.ClassNames;

/* The inlined ViewModelProvider(owner).get(FavoriteListViewModel.class) of VCEndObserver, replaced by the public call; kept unchanged out of the build. */
final class VCEndObserverLibrary {
    private void favoriteListModel() {
                    final ViewModelStore store = __self.f();
                    final ViewModelProvider.Factory factory = __self.c();
                    final ModelExtras extras = __self.d();
                    final ModelStoreProvider provider = new ModelStoreProvider(store, factory, extras);
                    final ClassRef modelClass = ClassRefs.of(FavoriteListViewModel.class);
                    final String canonicalName = ClassNames.canonicalName(modelClass);
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
    }
}
