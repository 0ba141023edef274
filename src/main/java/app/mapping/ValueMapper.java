package app.mapping;

/** Maps an observed value to another. */
public interface ValueMapper {
    Object apply(Object value);
}
