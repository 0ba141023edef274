package S4;

/** The app's check of a shared favourite's fields, under its shrunk name. */
public final class b_2 {
    private b_2() {
    }

    /** True when the snapshot has no child key. */
    public static boolean x(String key, m1.W_2 snapshot) {
        return !snapshot.v(key).A();
    }
}
