package app.model;

/** The UserSymbol DAO as the symbol import names it: its database. */
public final class SymbolDao {
    public final Object database;

    public SymbolDao(Object database) {
        this.database = database;
    }
}
