package A;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** kotlin's lazy(LazyThreadSafetyMode.NONE, initializer) under its shrunk name. */
public final class d_2 {
    private d_2() {
    }

    public static q6.c_2 t(B6.a_2 initializer) {
        kotlin.Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
        return new q6.c_2() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
