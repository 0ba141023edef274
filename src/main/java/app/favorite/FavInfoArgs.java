/*
 * Holds the favorite info screen's navigation arguments in a map keyed "fav" and "isNew".
 * fromBundle reads them from a Bundle and requires both. The getters, equals, hashCode and
 * toString all read back from that map.
 */
package app.favorite;

import android.os.Bundle;

import java.util.HashMap;

public final class FavInfoArgs {
    public final HashMap arguments;

    public FavInfoArgs() {
        this.arguments = new HashMap();
    }

    public static FavInfoArgs fromBundle(Bundle bundle) {
        FavInfoArgs favInfoArgs = new FavInfoArgs();
        // The class loader is set before reading, as Bundle needs it to unparcel its values.
        bundle.setClassLoader(FavInfoArgs.class.getClassLoader());
        // Both keys are required and "fav" is checked first, so a bundle missing both reports
        // "fav".
        if (bundle.containsKey("fav")) {
            favInfoArgs.arguments.put("fav", bundle.getString("fav"));
            if (bundle.containsKey("isNew")) {
                favInfoArgs.arguments.put("isNew", Boolean.valueOf(bundle.getBoolean("isNew")));
                return favInfoArgs;
            }
            throw new IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"fav\" is missing and does not have an android:defaultValue");
    }

    public final String getFav() {
        return (String) this.arguments.get("fav");
    }

    public final boolean getIsNew() {
        return ((Boolean) this.arguments.get("isNew")).booleanValue();
    }

    @Override
    public final int hashCode() {
        // For fav null and isNew true this gives (0 + 31) * 31 + 1 = 962.
        return (((getFav() != null ? getFav().hashCode() : 0) + 31) * 31) + (getIsNew() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "VCFavInfoArgs{fav=" + getFav() + ", isNew=" + getIsNew() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FavInfoArgs other = (FavInfoArgs) obj;
        // Two instances are equal only when they hold the same keys with equal values; a null fav
        // matches only another null fav.
        if (this.arguments.containsKey("fav") != other.arguments.containsKey("fav")) {
            return false;
        }
        if (getFav() == null ? other.getFav() != null : !getFav().equals(other.getFav())) {
            return false;
        }
        return this.arguments.containsKey("isNew") == other.arguments.containsKey("isNew") && getIsNew() == other.getIsNew();
    }
}
