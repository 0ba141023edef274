/*
 * Function0 that supplies a view-model factory: it resolves the lazy entry and returns that
 * entry's own factory when the entry is an androidx.lifecycle.j_2 and the factory is non-null,
 * otherwise it takes storeOwner's factory and passes it with a label to C6.h_2.d before returning
 * it. Both modes run the same steps.
 */
package app.favorite;

public final class DefaultFactoryLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Y0.u_2 storeOwner;
    public final kotlin.Lazy entryLazy;

    public DefaultFactoryLazy(Y0.u_2 storeOwner, kotlin.Lazy entryLazy, int mode) {
        // Arity 0, matching the argument-free invoke.
        super(0);
        this.mode = mode;
        this.storeOwner = storeOwner;
        this.entryLazy = entryLazy;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                androidx.lifecycle.e0_2 entry = (androidx.lifecycle.e0_2) this.entryLazy.getValue();
                // The instanceof test also yields null for a null entry, so that case reaches the
                // fallback.
                androidx.lifecycle.j_2 factoryOwner = entry instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) entry : null;
                if (factoryOwner != null) {
                    androidx.lifecycle.c0_2 factory = factoryOwner.c();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Fallback used whenever the entry has no factory of its own.
                androidx.lifecycle.c0_2 ownerFactory = this.storeOwner.c();
                C6.h_2.d("defaultViewModelProviderFactory", ownerFactory);
                return ownerFactory;
            }
            // Same steps as mode 0; changing one branch does not change the other.
            default: {
                androidx.lifecycle.e0_2 entry = (androidx.lifecycle.e0_2) this.entryLazy.getValue();
                androidx.lifecycle.j_2 factoryOwner = entry instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) entry : null;
                if (factoryOwner != null) {
                    androidx.lifecycle.c0_2 defaultViewModelProviderFactory = factoryOwner.c();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                androidx.lifecycle.c0_2 ownerFactory = this.storeOwner.c();
                C6.h_2.d("defaultViewModelProviderFactory", ownerFactory);
                return ownerFactory;
            }
        }
    }
}
