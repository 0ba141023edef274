package I3;

/** Play services' Preconditions under its shrunk name: a = checkArgument. */
public final class A_2 {
    private A_2() {
    }

    public static void a(String message, boolean valid) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(valid, message);
    }
}
