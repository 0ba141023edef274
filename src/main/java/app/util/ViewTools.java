package app.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.favorite.FavInfo;

/** View lookup of the view bindings, and the favourite result for VCFav (see O3.a_2.q). */
public final class ViewTools {
    private ViewTools() {
    }

    public static <T extends View> T findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void applyResult(int action, Fragment fragment, FavInfo fav) {
        O3.a_2.q(action, fragment, fav);
    }
}
