/*
 * Navigation directions for the play-to-end action, holding a card history string and an optional
 * File under f2 in the args map. getArguments copies both into a Bundle, and equals and hashCode
 * use both values and whether each key is present. The action id is fixed.
 */
package app.favorite;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import eu.dalvifen.floorball.R;
import androidx.navigation.NavDirections;

public final class PlayToEndDirections implements NavDirections {
    /**
     * The constructor always puts cardHistory; f2 is present only once something is put under that
     * key.
     */
    public final HashMap args =
            new HashMap();

    @SuppressWarnings("unchecked")
    public PlayToEndDirections(String cardHistory) {
        this.args.put("cardHistory", cardHistory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.args.containsKey("cardHistory")) {
            __outBundle.putString("cardHistory", (String) this.args.get("cardHistory"));
        }
        if (this.args.containsKey("f2")) {
            File f2 = (File) this.args.get("f2");
            // File is Serializable but not Parcelable, so a stored File goes through
            // putSerializable; a null f2 takes the putParcelable branch.
            if (Parcelable.class.isAssignableFrom(File.class) || f2 == null) {
                __outBundle.putParcelable("f2", Parcelable.class.cast(f2));
            } else if (Serializable.class.isAssignableFrom(File.class)) {
                __outBundle.putSerializable("f2", Serializable.class.cast(f2));
            } else {
                throw new UnsupportedOperationException(File.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no f2 entry the bundle still gets an f2 key holding null.
            __outBundle.putSerializable("f2", (Serializable) null);
        }
        return __outBundle;
    }

    @Override
    public final int getActionId() {
        return R.id.actionPlayToEnd;
    }

    public final String getCardHistory() {
        return (String) this.args.get("cardHistory");
    }

    public final File getF2() {
        return (File) this.args.get("f2");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class cls2 = object.getClass();
            if (PlayToEndDirections.class == cls2) {
                PlayToEndDirections actionPlayToEnd = (PlayToEndDirections) object;
                if (this.args.containsKey("cardHistory") != actionPlayToEnd.args.containsKey("cardHistory")) {
                    return false;
                }
                if (getCardHistory() != null) {
                    if (!getCardHistory().equals(actionPlayToEnd.getCardHistory())) {
                        return false;
                    }
                } else if (actionPlayToEnd.getCardHistory() != null) {
                    return false;
                }
                // Key presence is compared before the values, so an absent f2 and an f2 stored as
                // null are unequal even though both getters return null.
                if (this.args.containsKey("f2") != actionPlayToEnd.args.containsKey("f2")) {
                    return false;
                }
                if (getF2() != null) {
                    if (!getF2().equals(actionPlayToEnd.getF2())) {
                        return false;
                    }
                } else if (actionPlayToEnd.getF2() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((h(history) + 31) * 31 + h(f2)) * 31 + action id; for example, null history
        // and null f2 give 961 * 31 = 29791 plus the id.
        return (((((getCardHistory() != null ? getCardHistory().hashCode() : 0) + 31) * 31) + (getF2() != null ? getF2().hashCode() : 0)) * 31) + R.id.actionPlayToEnd;
    }

    @Override
    public final String toString() {
        return "ActionPlayToEnd(actionId=" + R.id.actionPlayToEnd + "){cardHistory=" + getCardHistory() + ", f2=" + getF2() + "}";
    }
}
