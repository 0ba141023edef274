package androidx.lifecycle;

/** ViewModelStore under its short name: holds a screen's store, which the library creates. */
public final class d0_2 {
    public final ViewModelStore store;

    public d0_2(ViewModelStore store) {
        this.store = store;
    }
}
