/*
 * Describes navigation from the favorites menu to the info screen. The constructor stores the
 * "fav" string and the "isNew" flag, getActionId names the destination action, and toBundle turns
 * the stored values into navigation arguments. equals, hashCode and toString read the same map.
 */
package app.favorite;

import android.os.Bundle;

import app.nav.NavAction;

import eu.dalvifen.floorball.R;

import java.util.HashMap;

public final class FavToInfoAction implements NavAction {
    public final HashMap arguments = new HashMap();

    public FavToInfoAction(String fav, boolean isNew) {
        this.arguments.put("fav", fav);
        this.arguments.put("isNew", Boolean.valueOf(isNew));
    }

    @Override
    public final int getActionId() {
        return R.id.action_menu_fav_to_info;
    }

    public final String getFav() {
        return (String) this.arguments.get("fav");
    }

    public final boolean getIsNew() {
        return ((Boolean) this.arguments.get("isNew")).booleanValue();
    }

    @Override
    public final int hashCode() {
        // The action id is folded in last: for fav null and isNew false this gives ((0 + 31) * 31
        // + 0) * 31 plus the action id.
        return ((((getFav() != null ? getFav().hashCode() : 0) + 31) * 31) + (getIsNew() ? 1 : 0)) * 31 + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionFavToInfo(actionId=" + getActionId() + "){fav=" + getFav() + ", isNew=" + getIsNew() + "}";
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Only keys present in the map go into the bundle; the constructor sets both, so a newly
        // constructed action writes both.
        if (hashMap.containsKey("fav")) {
            bundle.putString("fav", (String) hashMap.get("fav"));
        }
        if (hashMap.containsKey("isNew")) {
            bundle.putBoolean("isNew", ((Boolean) hashMap.get("isNew")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FavToInfoAction other = (FavToInfoAction) obj;
        // The action id is not compared, since every instance of this class returns the same one.
        if (this.arguments.containsKey("fav") != other.arguments.containsKey("fav")) {
            return false;
        }
        if (getFav() == null ? other.getFav() != null : !getFav().equals(other.getFav())) {
            return false;
        }
        return this.arguments.containsKey("isNew") == other.arguments.containsKey("isNew") && getIsNew() == other.getIsNew();
    }
}
