/*
 * Holds the views of one favorites row: container, title text, and play, edit and share buttons,
 * all assigned after construction.
 */
package app.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import recycler.ItemHolder;

public final class RowViewHolder extends ItemHolder {
    public View container;
    public TextView titleView;
    public Button playButton;
    public Button editButton;
    public Button shareButton;

    public RowViewHolder(View view) {
        super(view);
    }
}
