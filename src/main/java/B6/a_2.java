package B6;

import kotlin.jvm.functions.Function0;

/** kotlin's Function0 under its shrunk name: c() is invoke(). */
public interface a_2 extends Function0 {
    Object c();

    @Override
    default Object invoke() {
        return c();
    }
}
