package i1;

/** media3's Assertions under its shrunk name: j is checkState. */
public final class a_2 {
    private a_2() {
    }

    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
