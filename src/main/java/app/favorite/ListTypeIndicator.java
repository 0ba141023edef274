package app.favorite;

/** Firebase's GenericTypeIndicator for a list, as the favourite download asks for the stored id lists. */
public final class ListTypeIndicator {
    public final int kind;

    public ListTypeIndicator(int kind) {
        this.kind = kind;
    }
}
