package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import eu.dalvifen.floorball.R;

/** The app's navigation and toast helpers. */
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /** Navigates from the fragment along the directions, sliding like every screen change. */
    public static void navigate(Fragment fragment, NavDirections directions) {
        NavOptions options = new NavOptions.Builder()
                .setEnterAnim(R.anim.ani_in_right).setExitAnim(R.anim.ani_out_left)
                .setPopEnterAnim(R.anim.ani_in_left).setPopExitAnim(R.anim.ani_out_right).build();
        NavHostFragment.findNavController(fragment).navigate(directions, options);
    }

    /** Goes back from the fragment's screen. */
    public static boolean goBack(Fragment fragment) {
        return NavHostFragment.findNavController(fragment).popBackStack();
    }

    /** Shows the string resource as a short toast. */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
