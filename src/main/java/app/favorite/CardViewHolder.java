/*
 * View holder for a card tile; MediaAdapter assigns its item binding right after constructing it.
 */
package app.favorite;

import android.view.View;

import list.BaseViewHolder;
import playback.ItemBinding;

public final class CardViewHolder extends BaseViewHolder {
    public ItemBinding binding;

    public CardViewHolder(View itemView) {
        super(itemView);
    }

}
