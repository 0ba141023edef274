package androidx.lifecycle;

/** LiveData under its shrunk name: d() is getValue, e(owner, observer) is observe, k is the not-set marker. */
public interface C_2 {
    Object k = LiveData.NOT_SET;

    default Object d() {
        return ((LiveData) this).getValue();
    }

    default void e(LifecycleOwner owner, Observer observer) {
        ((LiveData) this).observe(owner, observer);
    }
}
