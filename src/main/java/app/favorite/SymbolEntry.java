package app.favorite;

import eu.dalvifen.floorball.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The built-in symbols. Each has a key (its name in games, favourites and the raw game data), a
 * picture (a colour theme or an icon pair) and a bundled sound per voice language.
 */
public enum SymbolEntry {
    /** The countdown before each shift: 3, 2, 1, go. */
    COUNT_3("count3", ThemeResource.THEME_01, null),
    COUNT_2("count2", ThemeResource.THEME_02, null),
    COUNT_1("count1", ThemeResource.THEME_03, null),
    GO("go", ThemeResource.THEME_04, null),
    /** The coloured symbols (second list of the symbol screen). */
    THEME_05("theme05", ThemeResource.THEME_05, null),
    THEME_06("theme06", ThemeResource.THEME_06, null),
    THEME_07("theme07", ThemeResource.THEME_07, null),
    THEME_08("theme08", ThemeResource.THEME_08, null),
    THEME_09("theme09", ThemeResource.THEME_09, null),
    THEME_10("theme10", ThemeResource.THEME_10, null),
    THEME_11("theme11", ThemeResource.THEME_11, null),
    THEME_12("theme12", ThemeResource.THEME_12, null),
    THEME_13("theme13", ThemeResource.THEME_13, null),
    THEME_14("theme14", ThemeResource.THEME_14, null),
    THEME_15("theme15", ThemeResource.THEME_15, null),
    THEME_16("theme16", ThemeResource.THEME_16, null),
    THEME_17("theme17", ThemeResource.THEME_17, null),
    THEME_18("theme18", ThemeResource.THEME_18, null),
    THEME_19("theme19", ThemeResource.THEME_19, null),
    THEME_20("theme20", ThemeResource.THEME_20, null),
    THEME_21("theme21", ThemeResource.THEME_21, null),
    THEME_22("theme22", ThemeResource.THEME_22, null),
    THEME_23("theme23", ThemeResource.THEME_23, null),
    THEME_24("theme24", ThemeResource.THEME_24, null),
    THEME_25("theme25", ThemeResource.THEME_25, null),
    THEME_26("theme26", ThemeResource.THEME_26, null),
    THEME_27("theme27", ThemeResource.THEME_27, null),
    THEME_28("theme28", ThemeResource.THEME_28, null),
    THEME_29("theme29", ThemeResource.THEME_29, null),
    THEME_30("theme30", ThemeResource.THEME_30, null),
    THEME_31("theme31", ThemeResource.THEME_31, null),
    THEME_32("theme32", ThemeResource.THEME_32, null),
    THEME_33("theme33", ThemeResource.THEME_33, null),
    THEME_34("theme34", ThemeResource.THEME_34, null),
    THEME_35("theme35", ThemeResource.THEME_35, null),
    THEME_36("theme36", ThemeResource.THEME_36, null),
    THEME_37("theme37", ThemeResource.THEME_37, null),
    THEME_38("theme38", ThemeResource.THEME_38, null),
    THEME_39("theme39", ThemeResource.THEME_39, null),
    THEME_40("theme40", ThemeResource.THEME_40, null),
    /** The picture symbols (first list of the symbol screen, followed by the own symbols). */
    ICON_01("icon01", null, IconResource.ICON_01),
    ICON_02("icon02", null, IconResource.ICON_02),
    ICON_03("icon03", null, IconResource.ICON_03),
    ICON_04("icon04", null, IconResource.ICON_04),
    ICON_05("icon05", null, IconResource.ICON_05),
    ICON_06("icon06", null, IconResource.ICON_06),
    ICON_07("icon07", null, IconResource.ICON_07),
    ICON_08("icon08", null, IconResource.ICON_08),
    ICON_09("icon09", null, IconResource.ICON_09),
    ICON_10("icon10", null, IconResource.ICON_10),
    ICON_11("icon11", null, IconResource.ICON_11),
    ICON_12("icon12", null, IconResource.ICON_12),
    ICON_13("icon13", null, IconResource.ICON_13),
    ICON_14("icon14", null, IconResource.ICON_14),
    ICON_15("icon15", null, IconResource.ICON_15),
    ICON_16("icon16", null, IconResource.ICON_16),
    ICON_17("icon17", null, IconResource.ICON_17),
    ICON_18("icon18", null, IconResource.ICON_18),
    ICON_19("icon19", null, IconResource.ICON_19),
    ICON_20("icon20", null, IconResource.ICON_20),
    ICON_21("icon21", null, IconResource.ICON_21),
    ICON_22("icon22", null, IconResource.ICON_22),
    ICON_23("icon23", null, IconResource.ICON_23),
    ICON_24("icon24", null, IconResource.ICON_24),
    ICON_25("icon25", null, IconResource.ICON_25),
    ICON_26("icon26", null, IconResource.ICON_26),
    ICON_27("icon27", null, IconResource.ICON_27),
    ICON_28("icon28", null, IconResource.ICON_28),
    ICON_29("icon29", null, IconResource.ICON_29),
    ICON_30("icon30", null, IconResource.ICON_30),
    ICON_31("icon31", null, IconResource.ICON_31),
    ICON_32("icon32", null, IconResource.ICON_32),
    ICON_33("icon33", null, IconResource.ICON_33),
    ICON_34("icon34", null, IconResource.ICON_34),
    ICON_35("icon35", null, IconResource.ICON_35),
    ICON_36("icon36", null, IconResource.ICON_36),
    ICON_37("icon37", null, IconResource.ICON_37),
    ICON_38("icon38", null, IconResource.ICON_38),
    ICON_39("icon39", null, IconResource.ICON_39),
    ICON_40("icon40", null, IconResource.ICON_40),
    ICON_41("icon41", null, IconResource.ICON_41),
    ICON_42("icon42", null, IconResource.ICON_42),
    ICON_43("icon43", null, IconResource.ICON_43),
    ICON_44("icon44", null, IconResource.ICON_44),
    ICON_45("icon45", null, IconResource.ICON_45),
    ICON_46("icon46", null, IconResource.ICON_46),
    ICON_47("icon47", null, IconResource.ICON_47),
    ICON_48("icon48", null, IconResource.ICON_48),
    ICON_49("icon49", null, IconResource.ICON_49),
    ICON_50("icon50", null, IconResource.ICON_50),
    ICON_51("icon51", null, IconResource.ICON_51),
    ICON_52("icon52", null, IconResource.ICON_52),
    ICON_53("icon53", null, IconResource.ICON_53),
    ICON_54("icon54", null, IconResource.ICON_54),
    ICON_55("icon55", null, IconResource.ICON_55),
    ICON_56("icon56", null, IconResource.ICON_56),
    ICON_57("icon57", null, IconResource.ICON_57),
    ICON_58("icon58", null, IconResource.ICON_58),
    ICON_59("icon59", null, IconResource.ICON_59),
    ICON_60("icon60", null, IconResource.ICON_60),
    ICON_61("icon61", null, IconResource.ICON_61),
    ICON_62("icon62", null, IconResource.ICON_62),
    ICON_63("icon63", null, IconResource.ICON_63),
    ICON_64("icon64", null, IconResource.ICON_64),
    ICON_65("icon65", null, IconResource.ICON_65),
    ICON_66("icon66", null, IconResource.ICON_66),
    ICON_67("icon67", null, IconResource.ICON_67),
    ICON_68("icon68", null, IconResource.ICON_68),
    ICON_69("icon69", null, IconResource.ICON_69),
    ICON_70("icon70", null, IconResource.ICON_70),
    ICON_71("icon71", null, IconResource.ICON_71),
    ICON_72("icon72", null, IconResource.ICON_72),
    ICON_73("icon73", null, IconResource.ICON_73),
    ICON_74("icon74", null, IconResource.ICON_74);

    /** Every built-in symbol by its key, in declaration order. */
    public static final Map<String, SymbolEntry> BY_NAME = new LinkedHashMap<>();
    /** The same map under the names its callers use: sounds, cards, known symbols. */
    public static final Map<String, SymbolEntry> entries = BY_NAME;
    public static final Map<String, SymbolEntry> symMap = BY_NAME;
    public static final Map<String, SymbolEntry> symbols = BY_NAME;
    /** Symbols whose sound ships with the app: all built-in ones. */
    public static final Map<String, SymbolEntry> PRELOADED = BY_NAME;
    /** Keys accepted in downloaded games. */
    public static final Set<String> VALID_IDS = Collections.unmodifiableSet(BY_NAME.keySet());
    public static final SymbolEntry go = GO;
    /** Countdown cards by remaining count: index 0 is go. */
    public static final SymbolEntry[] cces = {GO, COUNT_1, COUNT_2, COUNT_3};

    static {
        for (SymbolEntry entry : values()) {
            BY_NAME.put(entry.key, entry);
        }
    }

    public final String key;
    /** Colour and picture of a coloured symbol, else null. */
    public final ThemeResource theme;
    /** Picture of a picture symbol, else null. */
    public final IconResource icon;
    /** Content description of the symbol's picture. */
    public final int descriptionRes;
    /** The symbol's sounds by language; both names are the same table. */
    public final Sounds resolver;
    public final Sounds languageIndex;

    SymbolEntry(String key, ThemeResource theme, IconResource icon) {
        this.key = key;
        this.theme = theme;
        this.icon = icon;
        this.descriptionRes = icon != null ? R.string.symbol_picture : R.string.symbol_coloured;
        this.resolver = this.languageIndex = new Sounds(R.raw.symbol_tone);
    }

    /** Icon shown for the symbol. */
    public final int iconRes() {
        return theme != null ? theme.iconRes : icon.iconRes;
    }

    /** A symbol's bundled sound per voice language, indexed by Language order. */
    public static final class Sounds {
        public final int[] soundRes = new int[Language.values().length];

        /** One plain tone stands in for every language's recording. */
        Sounds(int resId) {
            Arrays.fill(soundRes, resId);
        }

        public final int indexFor(Language language) {
            return language.ordinal();
        }

        public final int getSoundResId(Language language) {
            return soundRes[indexFor(language)];
        }
    }
}
