package B6;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under its shrunk name: b is invoke. */
public interface l_2 extends Function1 {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
