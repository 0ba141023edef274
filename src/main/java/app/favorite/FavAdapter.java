/*
 * Lists favorites. When selectedIndex is not -1, one extra action row is inserted at that
 * position. Binding switches each row between the action buttons and the title, and maps each
 * adapter position back to an item index so that rows from the action row on shift by one. The
 * five click callbacks are read when a holder is created and are wired to FavoriteClickHandler
 * instances that carry codes 0 to 4.
 */
package app.favorite;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.dalvifen.floorball.R;
import list.BaseListAdapter;
import list.BaseViewHolder;
import logging.AppLogger;

import java.util.List;

public final class FavAdapter extends BaseListAdapter {
    public FavResultListener onRowClick;
    public FavResultListener onSecondaryClick;
    public FavResultListener onButton1Click;
    public FavResultListener onButton2Click;
    public FavResultListener onButton3Click;

    public List items;
    public int selectedIndex;

    /**
     * The action row adds one position: with 5 items and selectedIndex 2, there are 6 positions.
     */
    @Override public final int getItemCount() { return (selectedIndex == -1) ? items.size() : items.size() + 1; }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        final RowViewHolder v = (RowViewHolder)holder;
        // Only the position equal to selectedIndex shows play, share and edit. Every other row
        // shows the title and container and hides the buttons.
        if (this.selectedIndex == position) {
            v.playButton.setVisibility(View.VISIBLE);
            v.shareButton.setVisibility(View.VISIBLE);
            v.editButton.setVisibility(View.VISIBLE);
            v.titleView.setVisibility(View.GONE);
            v.container.setVisibility(View.GONE);
        }
        else {
            v.playButton.setVisibility(View.GONE);
            v.shareButton.setVisibility(View.GONE);
            v.editButton.setVisibility(View.GONE);
            v.titleView.setVisibility(View.VISIBLE);
            v.container.setVisibility(View.VISIBLE);
        }
        // With selectedIndex 2, position 2 maps to item 1 and position 5 maps to item 4, so the
        // action row shows the text of the item just above it. With selectedIndex 0, position 0
        // maps to -1 and is left unbound.
        int row = position;
        if (this.selectedIndex != -1 && this.selectedIndex <= position) {
            // the expanded action row shifts the data rows from the selected position on
            row -= 1;
        }

        // Binding is skipped on a null or empty list. The modulo keeps the index in range, and a
        // row past the end is logged rather than thrown.
        if (this.items != null && this.items.size() != 0 && row != -1) {
            final FavInfo info = (FavInfo) this.items.get(row % this.items.size());
            if (row >= this.items.size()) {
                AppLogger.logFormat("ListFavs onBind error (pos, row, size) = (%d, %d, %d)", position, row, this.items.size());
            }
            // An empty body labels the play button with action_include, otherwise with
            // action_edit. A null title falls back to "Favorite".
            v.playButton.setText(TextUtils.isEmpty(info.body) ? R.string.action_include : R.string.action_edit);
            v.titleView.setText((info.title != null) ? info.title : "Favorite");
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        final var inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_fav, parent, false);

        final RowViewHolder holder;
        holder = new RowViewHolder(itemView);
        holder.titleView = itemView.findViewById(R.id.title);
        holder.container = itemView.findViewById(R.id.actions);
        holder.playButton = itemView.findViewById(R.id.play);
        holder.shareButton = itemView.findViewById(R.id.share);
        holder.editButton = itemView.findViewById(R.id.edit);
        // Listeners are attached only for callbacks already set when the holder is created, so a
        // callback set later never reaches existing holders. Codes 0 and 1 go to the whole row and
        // to the container.
        final var rowClick = new FavoriteClickHandler(this, holder, 0);
        final var secondaryClick = new FavoriteClickHandler(this, holder, 1);
        if (this.onRowClick != null) {
            itemView.setOnClickListener(rowClick);
        }
        if (this.onSecondaryClick != null) {
            holder.container.setOnClickListener(secondaryClick);
        }

        // Codes 2, 3 and 4 go to the play, share and edit buttons respectively.
        final var button1Click = new FavoriteClickHandler(this, holder, 2);
        final var button2Click = new FavoriteClickHandler(this, holder, 3);
        final var button3Click = new FavoriteClickHandler(this, holder, 4);
        if (this.onButton1Click != null) {
            holder.playButton.setOnClickListener(button1Click);
        }
        if (this.onButton2Click != null) {
            holder.shareButton.setOnClickListener(button2Click);
        }
        if (this.onButton3Click != null) {
            holder.editButton.setOnClickListener(button3Click);
        }
        return holder;
    }

}
