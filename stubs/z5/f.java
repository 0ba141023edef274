package z5;

import java.util.List;

/** Stand-in for Firebase Realtime Database's Path under its short name (see paths.NodePath). */
public final class f extends paths.NodePath {
    public f(List<String> keys) {
        super(keys);
    }
}
