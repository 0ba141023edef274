package androidx.lifecycle;

import androidx.arch.core.util.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Transformations.map's step under its short name (kind 0): sets target to fn applied to each value. */
public final class Y_2 implements Function1 {
    public final Object target;
    public final int kind;
    public final Object fn;

    public Y_2(Object target, int kind, Object fn) {
        this.target = target;
        this.kind = kind;
        this.fn = fn;
    }

    @Override
    public Object invoke(Object value) {
        ((MutableLiveData) this.target).setValue(((Function) this.fn).apply(value));
        return Unit.INSTANCE;
    }
}
