/*
 * Static forwards to Kotlin's Intrinsics that take the name before the value and pass them on in
 * Kotlin's order, value first.
 */
package app.runtime;

/** kotlin's Intrinsics under the name the app and database use, names first. */
public final class Intrinsics {
    /**
     * No instances; only the static methods are used.
     */
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * For example, checkNotNullParameter("name", null) reaches Kotlin as (null, "name") and throws
     * an exception naming the parameter.
     */
    public static void checkNotNullParameter(String parameter, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
