package runtime;

/** kotlin's Intrinsics under the name the camera bridge and favourite screens use: both check a parameter, name first. */
public final class Checks {
    private Checks() {
    }

    public static void notNull(String parameter, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void checkParameter(String parameter, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameter);
    }
}
