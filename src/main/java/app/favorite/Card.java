package app.favorite;

import app.sound.SoundFileHolder;

import favorite.SymbolCard;

import java.util.Random;

/** One symbol as a list row or a drill card: a built-in symbol, or an own symbol with its files. */
public final class Card implements SymbolCard {
    public static final Random random = new Random();
    /** Drill state: whether the last tick showed a break card, and for break and shift cards the
     * repeats left before the last index is left out, and the last index. */
    public static boolean debugMode;
    public static int timeoutMs = 3;
    public static int delayMs = -1;
    public static int retryMs = 3;
    public static int limitMs = -1;

    /** The symbol key: a built-in key or an own symbol's id. */
    public final String title;
    public final SymbolEntry source;
    public final ThemeResource extraInfo;
    public final IconResource backInfo;
    public final int iconRes;
    /** An own symbol's audio and image files, else null. */
    public final SoundFileHolder data;
    public VoiceMode callback;
    public int count;

    public Card(SymbolEntry entry) {
        this.title = entry.key;
        this.source = entry;
        this.extraInfo = entry.theme;
        this.backInfo = entry.icon;
        this.iconRes = entry.iconRes();
        this.data = null;
    }

    public Card(String id, SoundFileHolder data) {
        this.title = id;
        this.source = null;
        this.extraInfo = null;
        this.backInfo = null;
        this.iconRes = 0;
        this.data = data;
    }

    /** A random index below size; once count has run down to 0, last is left out (when another index exists). */
    public static int pickRandomExcluding(int size, int count, int last) {
        if (count > 0 || size < 2 || last < 0 || last >= size) {
            return random.nextInt(size);
        }
        int index = random.nextInt(size - 1);
        return index >= last ? index + 1 : index;
    }

    @Override
    public String getName() {
        return title;
    }
}
