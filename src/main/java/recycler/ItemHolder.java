package recycler;

import android.view.View;

import list.BaseViewHolder;

/** A list row holder; getPosition() is the holder's adapter position. */
public class ItemHolder extends BaseViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
