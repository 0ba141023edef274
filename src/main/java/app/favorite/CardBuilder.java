package app.favorite;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The built-in symbol lists of the symbol screen, and the keys that are not own symbols. */
public final class CardBuilder {
    /** Picture symbols; the own symbols follow them in the same list. */
    public static final SymbolEntry[] primaryCards = Arrays.copyOfRange(SymbolEntry.values(), SymbolEntry.ICON_01.ordinal(), SymbolEntry.ICON_74.ordinal() + 1);
    /** Coloured symbols. */
    public static final SymbolEntry[] secondaryCards = Arrays.copyOfRange(SymbolEntry.values(), SymbolEntry.THEME_05.ordinal(), SymbolEntry.THEME_40.ordinal() + 1);
    /** Every built-in key: what is left of a game's symbols without them are its own symbols. */
    public static final Set<String> excludedItems = Collections.unmodifiableSet(new HashSet<>(SymbolEntry.BY_NAME.keySet()));

    private CardBuilder() {
    }
}
