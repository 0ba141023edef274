package r6;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin's collection builders under their shrunk name: S is mutableListOf. */
public final class j_2 {
    private j_2() {
    }

    public static List S(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }
}
