package app.func;

/** A function from one value to another. */
public interface Transformer {
    Object apply(Object value);
}
