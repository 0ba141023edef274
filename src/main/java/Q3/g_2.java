package Q3;

import C6.e_2;

/** Kotlin class-name helper under its short name: c(kClass) is the qualified name, null for local and anonymous classes. */
public final class g_2 {
    private g_2() {
    }

    public static String c(e_2 kClass) {
        return kClass.getQualifiedName();
    }
}
