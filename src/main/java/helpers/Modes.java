package helpers;

/** VCPlay's control modes stored as ordinal + 1 (1 controls shown, 2 full screen, 3 not set yet). */
public final class Modes {
    private Modes() {
    }

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
