package app.mapping;

/** Maps an observed value to a Boolean state. */
public interface StateMapper extends ValueMapper {
}
