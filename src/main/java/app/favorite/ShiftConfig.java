/*
 * Holds one shift's settings (three enum choices, a name and a set of item strings) plus static
 * helpers over lists of such configs. The helpers treat a null item set as empty and return a
 * fixed result for a null list. collectFilteredItems, used by the favorites view model, is the
 * union of all item sets minus CardBuilder.excludedItems. toString renders each enum by ordinal
 * into a fixed label.
 */
package app.favorite;

import eu.dalvifen.floorball.Ap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ShiftConfig {
    public BreakLevel duration;
    /**
     * May be null; each helper checks for that before using it.
     */
    public Set items;
    public TimeLimit interval;
    public String name;
    public InteractionType delay;

    /**
     * Returns one past the index of the last config with a non-empty item set, so empty configs
     * before it still count: [empty, {x}, empty] gives 2. No active config gives 0, and a null
     * list gives -1.
     */
    public static int countActive(List configs) {
        if (configs == null) {
            return -1;
        } else {
            int lastActive = -1;
            int index = 0;
            Iterator iterator = configs.iterator();

            while(iterator.hasNext()) {
                ShiftConfig config = (ShiftConfig)iterator.next();
                if (config.items != null && config.items.size() >= 1) {
                    lastActive = index;
                }
                ++index;
            }
            return lastActive + 1;
        }
    }

    /**
     * Removes the item from every config rather than stopping at the first hit, and returns true
     * if any set changed.
     */
    public static boolean removeFromAll(String item, List configs) {
        boolean removed = false;
        for(final Object object : configs) {
            ShiftConfig config = (ShiftConfig) object;
            if (config.items != null && config.items.remove(item)) {
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Union of all item sets in a new HashSet the caller may modify; a null list gives an
     * immutable empty set.
     */
    public static Set collectItems(List configs) {
        if (configs == null) {
            return Collections.emptySet();
        } else {
            HashSet result = new HashSet();
            Iterator iterator = configs.iterator();

            while(iterator.hasNext()) {
                ShiftConfig config = (ShiftConfig)iterator.next();
                if (config.items != null) {
                    result.addAll(config.items);
                }
            }

            return result;
        }
    }

    /**
     * removeAll can modify the result because a non-null list always gets a new HashSet from
     * collectItems, while the null case returns the empty set untouched.
     */
    public static Set collectFilteredItems(List configs) {
        if (configs == null) {
            return Collections.emptySet();
        } else {
            Set result = collectItems(configs);
            result.removeAll(CardBuilder.excludedItems);
            return result;
        }
    }

    /**
     * Labels come from each enum's ordinal; null gives "?", and ordinal 0 or any ordinal without a
     * case gets the default label. For example delay ordinal 6, interval ordinal 2 and duration
     * ordinal 8 give "Shift (1.5 s, 30 s, 120)".
     */
    @Override
    public final String toString() {
        String delayText;
        if (this.delay == null) {
            delayText = "?";
        } else {
            switch(this.delay.ordinal()) {
                case 1:
                    delayText = "1 s";
                    break;
                case 2:
                    delayText = "2 s";
                    break;
                case 3:
                    delayText = "3 s";
                    break;
                case 4:
                    delayText = "4 s";
                    break;
                case 5:
                    delayText = "Random";
                    break;
                case 6:
                    delayText = "1.5 s";
                    break;
                default: {
                    delayText = "Error";
                    break;
                }
            }
        }

        String intervalText;
        if (this.interval == null) {
            intervalText = "?";
        } else {
            switch(this.interval.ordinal()) {
                case 1:
                    intervalText = "5 s";
                    break;
                case 2:
                    intervalText = "30 s";
                    break;
                case 3:
                    intervalText = "45 s";
                    break;
                case 4:
                    intervalText = "60 s";
                    break;
                case 5:
                    intervalText = "\u221e";
                    break;
                default: {
                    intervalText = "Err";
                    break;
                }
            }
        }

        String durationText;
        if (this.duration == null) {
            durationText = "?";
        } else {
            switch(this.duration.ordinal()) {
                case 1:
                    durationText = "10";
                    break;
                case 2:
                    durationText = "20";
                    break;
                case 3:
                    durationText = "30";
                    break;
                case 4:
                    durationText = "40";
                    break;
                case 5:
                    durationText = "50";
                    break;
                case 6:
                    durationText = "60";
                    break;
                case 7:
                    durationText = "90";
                    break;
                case 8:
                    durationText = "120";
                    break;
                case 9:
                    durationText = "150";
                    break;
                case 10:
                    durationText = "180";
                    break;
                case 11:
                    durationText = "Random";
                    break;
                default: {
                    durationText = "E";
                    break;
                }
            }
        }

        // Only %s fields are used, so the default locale does not change the output.
        return String.format(Locale.getDefault(), "Shift (%s, %s, %s)", delayText, intervalText, durationText);
    }
}
