package app.camera;

/** The app's check of a shared favourite's fields. */
public final class SnapshotChecks {
    private SnapshotChecks() {
    }

    /** True when the snapshot has no child key. */
    public static boolean isMissing(String key, m1.W_2 snapshot) {
        return !snapshot.v(key).A();
    }
}
