package app.camera;

/** String joining as the shrunk code spells it. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
