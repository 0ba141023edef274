package androidx.lifecycle;

/** ViewModelStoreOwner under its short name: f() is getViewModelStore(), held in a d0_2. */
public interface e0_2 {
    d0_2 f();
}
