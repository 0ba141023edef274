package app.favorite;

/** A UserSymbol row as the own-symbol database task takes it. */
public interface FavSymbol {
}
