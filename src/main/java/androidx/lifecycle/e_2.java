package androidx.lifecycle;

/**
 * DefaultLifecycleObserver under its shrunk name: the callbacks take the owner as a v_2, and e is
 * onCreate. The library's calls reach them with the owner wrapped.
 */
public interface e_2 extends DefaultLifecycleObserver {
    void e(v_2 owner);

    void onStart(v_2 owner);

    void onResume(v_2 owner);

    void onPause(v_2 owner);

    void onStop(v_2 owner);

    void onDestroy(v_2 owner);

    static v_2 wrap(LifecycleOwner owner) {
        return owner instanceof v_2 ? (v_2) owner : new Y0.a0_2(owner);
    }

    @Override
    default void onCreate(LifecycleOwner owner) {
        e(wrap(owner));
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        onStart(wrap(owner));
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        onResume(wrap(owner));
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        onPause(wrap(owner));
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        onStop(wrap(owner));
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        onDestroy(wrap(owner));
    }
}
