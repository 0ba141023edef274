package serialization;

/** config.GameConfigSerializer under the name this package's callers use. */
public final class GameConfigSerializer extends config.GameConfigSerializer {
}
