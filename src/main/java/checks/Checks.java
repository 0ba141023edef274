package checks;

/** media3's Assertions.checkState: an ExoPlayer.Builder builds once. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
