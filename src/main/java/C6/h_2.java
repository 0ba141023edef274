package C6;

import kotlin.jvm.internal.Intrinsics;

/** kotlin's Intrinsics under its short name, names first: d checks an expression, e a parameter, i throws for an unset lateinit. */
public final class h_2 {
    private h_2() {
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(String parameter, Object value) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void i(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
