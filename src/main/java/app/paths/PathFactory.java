package app.paths;

import naming.KeyNaming;

/** The file name of an own symbol's sound (type 1) or picture (type 2), see KeyNaming. */
public final class PathFactory {
    private PathFactory() {
    }

    public static String create(int type, String name) {
        return KeyNaming.displayName(type, name);
    }
}
