package B;

import kotlin.Lazy;

/** kotlin's Lazy under its shrunk name: getValue() makes the value on first use. */
public final class c_2 implements q6.c_2 {
    public final Lazy lazy;

    public c_2(Lazy lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
