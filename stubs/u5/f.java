package u5;

import java.io.File;

/**
 * Stand-in for FirebaseDatabase under its short name (see remote.RemoteDatabase): a() = getInstance,
 * b() = getReference.
 */
public final class f extends remote.RemoteDatabase {
    public f(File folder) {
        super(folder);
    }

    public static f a() {
        return (f) getInstance();
    }

    public d_2 b() {
        return (d_2) getReference();
    }
}
