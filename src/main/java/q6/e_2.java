package q6;

/** kotlin's Pair under its shrunk name (the stdlib class is final): first and second. */
public final class e_2 {
    public final Object first;
    public final Object second;

    public e_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
