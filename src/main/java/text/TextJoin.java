package text;

/** Joins two strings; a null second part counts as "null" as in string concatenation. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
