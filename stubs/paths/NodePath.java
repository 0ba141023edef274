package paths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Realtime Database's Path (the database is not served here): the keys from
 * the root of the tree to one node. Instances are z5.f, its short name.
 */
public class NodePath {
    public final List<String> keys;

    protected NodePath(List<String> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    /** A key Firebase accepts: not empty, none of . # $ [ ] / and no control character. */
    public static boolean isValidKey(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (".#$[]/".indexOf(c) >= 0 || c < 32 || c == 127) {
                return false;
            }
        }
        return true;
    }

    /** The path below this one; child may hold several keys separated by '/'. */
    public z5.f child(String child) {
        List<String> result = new ArrayList<>(keys);
        for (String key : child.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!isValidKey(key)) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + child);
            }
            result.add(key);
        }
        return new z5.f(result);
    }

    /** The last key, or null at the root. */
    public String getKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
