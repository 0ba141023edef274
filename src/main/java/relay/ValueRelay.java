package relay;

/** Passes each value it is given on. */
public interface ValueRelay {
    void push(Object value);
}
