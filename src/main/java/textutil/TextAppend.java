package textutil;

/** Appends one string to another. */
public final class TextAppend {
    private TextAppend() {
    }

    public static String append(String text, String tail) {
        return text + tail;
    }
}
