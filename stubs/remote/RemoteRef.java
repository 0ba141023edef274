package remote;

import java.io.IOException;
import java.security.SecureRandom;

import cloud.CloudFolder;
import paths.NodePath;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference (the database is not served here): one
 * node of the local tree (see RemoteDatabase). Instances are u5.d_2, its short name.
 */
public class RemoteRef extends RemoteQuery {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    public final NodePath path;

    protected RemoteRef(z5.f path) {
        super(path, null, null);
        this.path = path;
    }

    public RemoteRef child(String child) {
        return new u5.d_2(path.child(child));
    }

    public String getKey() {
        return path.getKey();
    }

    /** A child under a new key, as Firebase makes them: 8 characters of the time, 12 random ones. */
    public RemoteRef push() {
        char[] key = new char[20];
        long now = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--, now /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
        }
        for (int i = 8; i < 20; i++) {
            key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return child(new String(key));
    }

    /**
     * Writes value here (null removes it); the priority is not kept. The listener, if any, hears
     * later on the main thread: no error and the node written, or the error.
     */
    public void setValue(Object value, Object priority, CompletionCallback listener) {
        RemoteError error = null;
        try {
            RemoteDatabase.getInstance().write(path, value);
        } catch (IOException e) {
            error = new RemoteError(e.getMessage());
        }
        if (listener != null) {
            RemoteError result = error;
            RemoteSnapshot snapshot = new m1.W_2((u5.d_2) this, RemoteDatabase.getInstance().read(path));
            CloudFolder.post(() -> listener.onEvent(result, snapshot));
        }
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
