package androidx.lifecycle;

/** LifecycleOwner under its shrunk name. */
public interface v_2 extends LifecycleOwner {
}
