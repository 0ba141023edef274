package app.favorite;

/** Symbol keys a drill needs besides the game's own: the countdown cards 3, 2, 1, go. */
public final class SymbolSet {
    /** Countdown before a shift that follows a break; its size also ends the break (PlayViewModel.onTimerTick). */
    public static final String[] breakSymbols = keys();
    /** Countdown before a single shift. */
    public static final String[] shiftSymbols = keys();

    private SymbolSet() {
    }

    private static String[] keys() {
        String[] keys = new String[SymbolEntry.cces.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = SymbolEntry.cces[i].key;
        }
        return keys;
    }
}
