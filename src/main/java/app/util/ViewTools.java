package app.util;


import androidx.fragment.app.Fragment;

import app.favorite.FavInfo;

/** The favourite result for VCFav (see O3.a_2.q). */
public final class ViewTools {
    private ViewTools() {
    }

    public static void applyResult(int action, Fragment fragment, FavInfo fav) {
        O3.a_2.q(action, fragment, fav);
    }
}
