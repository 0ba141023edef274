package naming;

import app.files.FileTypes;

/** File names of own symbols: the name with the extension of its type, e.g. "abc.m4a" for a sound. */
public final class KeyNaming {
    private KeyNaming() {
    }

    public static String displayName(int type, String name) {
        return name + "." + FileTypes.extensionFor(type);
    }
}
