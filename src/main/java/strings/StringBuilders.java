package strings;

/** A StringBuilder holding the text, to append to (see text.Strings). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder startWith(String value) {
        return text.Strings.builderOf(value);
    }
}
