package playback;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/** View binding of the MediaAdapter rows (item_player, item_card): the card root and its two views. */
public final class ItemBinding {
    public final MaterialCardView root;
    public final View first;
    public final View second;

    public ItemBinding(MaterialCardView root, View first, View second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
