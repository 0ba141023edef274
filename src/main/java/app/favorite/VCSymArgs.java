package app.favorite;

import android.os.Bundle;

/** Arguments of the symbol screen: "fav", the game to start from, null by default. */
public final class VCSymArgs {
    public final String fav;

    public VCSymArgs(String fav) {
        this.fav = fav;
    }

    public static VCSymArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(VCSymArgs.class.getClassLoader());
        return new VCSymArgs(bundle.containsKey("fav") ? bundle.getString("fav") : null);
    }

    public final String getFav() {
        return this.fav;
    }
}
