package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a Kotlin function, under its short name. */
public final class Z_2 implements Observer {
    public final int kind;
    public final Function1 fn;

    public Z_2(int kind, Function1 fn) {
        this.kind = kind;
        this.fn = fn;
    }

    @Override
    public void onChanged(Object value) {
        this.fn.invoke(value);
    }
}
