package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** ViewModelProvider.Factory under its short name: holds a screen's default factory and creates through it. */
public class c0_2 implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory factory;

    public c0_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return factory.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
    }
}
