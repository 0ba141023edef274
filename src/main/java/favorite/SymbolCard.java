package favorite;

/** A row of the symbol lists, named by its symbol key. */
public interface SymbolCard {
    String getName();
}
