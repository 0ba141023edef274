package eu.dalvifen.floorball;

import app.favorite.GameTypes;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game settings the older screens offer: game types (GameType), intensities (InteractionType)
 * and durations (TimeLimit), in the order and with the names of the configuration screen.
 */
public final class GameConfig {
    private static final List<InteractionType> INTENSITIES = Arrays.asList(InteractionType.CFGInte1,
            InteractionType.CFGInte15, InteractionType.CFGInte2, InteractionType.CFGInte3, InteractionType.CFGInte4,
            InteractionType.CFGInteR);
    private static final List<String> INTENSITY_NAMES = Arrays.asList("1 s", "1.5 s", "2 s", "3 s", "4 s", "Random");
    private static final List<TimeLimit> DURATIONS = Arrays.asList(TimeLimit.CFGTime30s, TimeLimit.CFGTime45s,
            TimeLimit.CFGTime60s, TimeLimit.CFGTimeInf);
    private static final List<String> DURATION_NAMES = Arrays.asList("30 s", "45 s", "60 s", "No limit");

    private GameConfig() {
    }

    public static List<InteractionType> intensities() {
        return INTENSITIES;
    }

    public static List<TimeLimit> durations() {
        return DURATIONS;
    }

    /** The names of intensities(), in the same order. */
    public static List<String> intensityNames() {
        return new ArrayList<>(INTENSITY_NAMES);
    }

    /** The names of durations(), in the same order. */
    public static List<String> durationNames() {
        return new ArrayList<>(DURATION_NAMES);
    }

    /** The intensity's name, or null for one the screens do not offer. */
    public static String intensityName(InteractionType intensity) {
        int i = INTENSITIES.indexOf(intensity);
        return i == -1 ? null : INTENSITY_NAMES.get(i);
    }

    /** The duration's name, or null for one the screens do not offer. */
    public static String durationName(TimeLimit duration) {
        int i = DURATIONS.indexOf(duration);
        return i == -1 ? null : DURATION_NAMES.get(i);
    }

    /** An intensity's or a duration's name; any other value (or one not offered) by its constant. */
    public static String formatValue(Enum<?> value) {
        String name = value instanceof InteractionType ? intensityName((InteractionType) value)
                : value instanceof TimeLimit ? durationName((TimeLimit) value) : null;
        return name != null ? name : String.valueOf(value);
    }

    /** The game type's key: its constant's name. */
    public static String configKey(GameType type) {
        return type.name();
    }

    /** The game type's display name, as the catalogue shows it. */
    public static String productName(GameType type) {
        return type == null ? "" : GameTypes.displayName(type);
    }
}
