/*
 * Function0 that reads from a lazily obtained entry: modes 0 and 2 return the store from the
 * entry's f(), while mode 1 and any other mode return the entry's d() when it is an
 * androidx.lifecycle.j_2 and the constant c1.a_2.b otherwise. The lazy is resolved at most once,
 * but f() and d() are called anew on each invoke.
 */
package app.favorite;

public final class EntryStateLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.Lazy lazy;

    public EntryStateLazy(kotlin.Lazy lazy, int mode) {
        super(0);
        this.mode = mode;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ((androidx.lifecycle.e0_2) this.lazy.getValue()).f().store;
            case 1: {
                androidx.lifecycle.e0_2 entry = (androidx.lifecycle.e0_2) this.lazy.getValue();
                androidx.lifecycle.j_2 wrappedHolder = entry instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) entry : null;
                if (wrappedHolder != null) {
                    return wrappedHolder.d();
                }
                // Used when the entry is not a j_2, including when it is null.
                return c1.a_2.b;
            }
            case 2:
                return ((androidx.lifecycle.e0_2) this.lazy.getValue()).f().store;
            default: {
                androidx.lifecycle.e0_2 entry = (androidx.lifecycle.e0_2) this.lazy.getValue();
                androidx.lifecycle.j_2 entryExtras = entry instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) entry : null;
                if (entryExtras != null) {
                    return entryExtras.d();
                }
                return c1.a_2.b;
            }
        }
    }
}
