package r6;

import java.util.LinkedHashMap;
import java.util.Map;

/** kotlin's map builders under their shrunk name: Q is mapOf(pairs), keeping their order. */
public final class u_2 {
    private u_2() {
    }

    public static Map Q(q6.e_2... pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (q6.e_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
