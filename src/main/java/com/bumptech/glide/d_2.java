package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import eu.dalvifen.floorball.R;

/** The app's navigation and toast helpers (not Glide: the shrinker moved them here). */
public final class d_2 {
    private d_2() {
    }

    /** Navigates from the fragment along the directions, sliding like every screen change. */
    public static void n(Fragment fragment, NavDirections directions) {
        NavOptions options = new NavOptions.Builder()
                .setEnterAnim(R.anim.ani_in_right).setExitAnim(R.anim.ani_out_left)
                .setPopEnterAnim(R.anim.ani_in_left).setPopExitAnim(R.anim.ani_out_right).build();
        NavHostFragment.findNavController(fragment).navigate(directions, options);
    }

    /** Goes back from the fragment's screen. */
    public static boolean I(Fragment fragment) {
        return NavHostFragment.findNavController(fragment).popBackStack();
    }

    /** Shows the string resource as a short toast. */
    public static void N(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
