/*
 * Turns game-type constants into display labels and raw JSON resource ids, and builds lookup maps
 * from stored integer values back to GameType, InteractionType and TimeLimit constants. The
 * resource lookup relies on the RAW array lining up with GameType ordinals. The value maps rely on
 * each constant's value field. Each map method builds a fresh HashMap on every call.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's game-type helpers. */
public final class GameTypes {
    /** The raw JSON resource of each game type, in GameType declaration order. */
    private static final int[] RAW = {
            R.raw.game_acces,
            R.raw.game_goalie,
            R.raw.game_enemy_mini,
            R.raw.game_enemy_pro,
            R.raw.game_shoot,
            R.raw.game_target12,
            R.raw.game_target12345,
            R.raw.game_target_colors,
            R.raw.game_train_pad,
            R.raw.game_symbols,
            R.raw.game_products,
            R.raw.game_puzzle,
            R.raw.game_puzzle_kid,
            R.raw.game_puzzle_pro,
            R.raw.game_target,
            R.raw.game_target_pro,
            R.raw.game_enemy,
            R.raw.game_passer,
            R.raw.game_skiller,
            R.raw.game_puzzle_ski,
            R.raw.game_field_skiller,
            R.raw.game_field_rebound,
            R.raw.game_field_target,
            R.raw.game_field_puzzle,
            R.raw.game_floor_passer,
            R.raw.game_floor_skiller,
            R.raw.game_floor_skiller_lit,
            R.raw.game_floor_target,
            R.raw.game_floor_target_pro,
            R.raw.game_floor_puzzle_ski,
            R.raw.game_floor_puzzle_ski360,
            R.raw.game_floor_puzzle_ski_auto,
            R.raw.game_floor_puzzle_ski360_auto,
            R.raw.game_empty,
    };

    private GameTypes() {
    }

    /** The game type's display name, from its constant: CFGGameFloor_PuzzleSki360 gives "Puzzle Ski 360". */
    public static String displayName(GameType type) {
        // Assumes every constant name starts with the seven-character CFGGame prefix; a shorter
        // name makes substring throw.
        String name = type.name().substring("CFGGame".length());
        if (name.startsWith("Floor_")) {
            name = name.substring("Floor_".length());
        }
        // Underscores become spaces, then a space is inserted between a lowercase letter and an
        // uppercase letter or digit, and between a digit and an uppercase letter: PuzzleSki360
        // becomes Puzzle Ski 360.
        name = name.replace('_', ' ').replaceAll("(?<=[a-z])(?=[A-Z0-9])|(?<=[0-9])(?=[A-Z])", " ").trim();
        StringBuilder label = new StringBuilder(name.length());
        for (String word : name.split(" +")) {
            if (label.length() > 0) {
                label.append(' ');
            }
            // Only the first letter of each word is raised; the rest keeps its case, so 360 and
            // Ski stay as they are.
            label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return label.toString();
    }

    /** The raw JSON resource (classes and their options) of the game type. */
    public static int rawResource(GameType type) {
        // The array is indexed by ordinal, so a GameType added without a matching RAW entry at the
        // same position gets the wrong resource or throws ArrayIndexOutOfBoundsException.
        return RAW[type.ordinal()];
    }

    /** Game types by stored value. */
    public static Map gameTypesByValue() {
        // If two constants share a value, the later declared one replaces the earlier in the map.
        HashMap<Integer, GameType> map = new HashMap<>();
        for (GameType type : GameType.values()) {
            map.put(type.value, type);
        }
        return map;
    }

    /** Interaction types by stored value. */
    public static Map interactionTypesByValue() {
        HashMap<Integer, InteractionType> map = new HashMap<>();
        for (InteractionType type : InteractionType.values()) {
            map.put(type.value, type);
        }
        return map;
    }

    /** Time limits by stored value. */
    public static Map timeLimitsByValue() {
        HashMap<Integer, TimeLimit> map = new HashMap<>();
        for (TimeLimit limit : TimeLimit.values()) {
            map.put(limit.value, limit);
        }
        return map;
    }

    /** The shifts a game can have: CFGShift1 to CFGShift10. */
    public static List shiftTypes() {
        // The list skips ordinal 0 and keeps ordinals 1 to 10, and it is a fixed-size view over
        // the values() array.
        return Arrays.asList(ShiftType.values()).subList(1, 11);
    }
}
