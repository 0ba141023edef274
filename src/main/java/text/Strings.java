package text;

/** A StringBuilder holding the text, to append to. */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
