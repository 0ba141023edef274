package app.checks;

/** Kotlin's null checks (Intrinsics) as the view models call them. */
public final class NullChecks {
    public static void checkNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void throwUninitialized(String property) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }
}
