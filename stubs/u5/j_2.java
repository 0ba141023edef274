package u5;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase's ServerValue under its short name: a = TIMESTAMP, the time of the write. */
public final class j_2 {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");

    private j_2() {
    }
}
