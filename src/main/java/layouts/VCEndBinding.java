/*
 * Holds the VCEnd screen's inflated views: the root coordinator layout, the recycler list, the
 * media3 player view and a second coordinator layout. Each is set once in the constructor.
 */
package layouts;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout vc_end (VCEnd). */
public final class VCEndBinding {
    public final CoordinatorLayout root;
    public final RecyclerView rec;
    public final PlayerView plr;
    public final CoordinatorLayout coordinatorLayout;

    public VCEndBinding(CoordinatorLayout root, RecyclerView rec, PlayerView plr, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.rec = rec;
        this.plr = plr;
        this.coordinatorLayout = coordinatorLayout;
    }
}
