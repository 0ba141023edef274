package kotlinsupport;

/** kotlin's Intrinsics under the name the camera screens use: checkNotNull(name, value) checks a parameter. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(String parameter, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameter);
    }
}
