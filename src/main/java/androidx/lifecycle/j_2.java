package androidx.lifecycle;

/** HasDefaultViewModelProviderFactory under its short name: c() the default factory, d() the default CreationExtras. */
public interface j_2 {
    c0_2 c();

    Object d();
}
