package A;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** kotlin's lazy(LazyThreadSafetyMode.NONE, initializer) under its shrunk name. */
public final class d_2 {
    private d_2() {
    }

    public static q6.c_2 t(B6.a_2 initializer) {
        return new B.c_2(LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer));
    }
}
