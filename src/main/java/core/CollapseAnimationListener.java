/*
 * Ends VCMain's collapse animation for the flag list; only onAnimationEnd does anything.
 */
package core;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import eu.dalvifen.floorball.VCMain;

/** Ends VCMain's collapse animation: the flag list is hidden and its divider keeps its space. */
public final class CollapseAnimationListener implements Animation.AnimationListener {
    public final VCMain main;
    public final LinearLayout list;

    public CollapseAnimationListener(VCMain main, LinearLayout list) {
        this.main = main;
        this.list = list;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the list from the layout entirely. INVISIBLE on flagEmpty keeps its space,
        // so the screen does not shift further.
        list.setVisibility(View.GONE);
        // Without a binding only the list, which is held directly, is hidden.
        if (main.binding != null) {
            main.binding.flagEmpty.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
