package guards;

/** Throws NullPointerException with the given message when the value is null. */
public final class NullGuard {
    private NullGuard() {
    }

    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
