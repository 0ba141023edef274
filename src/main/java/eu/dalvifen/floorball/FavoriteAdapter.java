package eu.dalvifen.floorball;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.RowViewHolder;

import java.util.List;

/**
 * The favourites list of VCFavorite (the rows of the current list, item_fav): each favourite's title
 * and edit icon, and at most one open action row, at menuRow (-1: none), under the favourite it
 * acts on. Listeners hear adapter positions: menuListener a row tap, editListener the edit icon,
 * videoListener, rowListener and shareListener the action row's video, start and share buttons.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<RowViewHolder> {
    public List<Favorite> items;
    public int menuRow = -1;
    public RowActionListener menuListener;
    public RowActionListener editListener;
    public RowActionListener videoListener;
    public RowActionListener rowListener;
    public RowActionListener shareListener;

    /** The list index of the favourite at an adapter position: rows below an open action row are one further down. */
    public static int itemIndexFor(int row, int menuRow) {
        return menuRow != -1 && menuRow <= row ? row - 1 : row;
    }

    /** The adapter position of the favourite at a list index. */
    public static int menuRowFor(int index, int menuRow) {
        return menuRow != -1 && menuRow <= index ? index + 1 : index;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void showMenu(int row) {
        notifyItemInserted(row);
    }

    public void hideMenu(int row) {
        notifyItemRemoved(row);
    }

    public void refreshRow(int index) {
        notifyItemChanged(menuRowFor(index, menuRow));
    }

    @Override
    public int getItemCount() {
        return menuRow == -1 ? items.size() : items.size() + 1;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav, parent, false);
        RowViewHolder holder = new RowViewHolder(view);
        holder.titleView = view.findViewById(R.id.title);
        holder.container = view.findViewById(R.id.actions);
        holder.playButton = view.findViewById(R.id.play);
        holder.shareButton = view.findViewById(R.id.share);
        holder.editButton = view.findViewById(R.id.edit);
        view.setOnClickListener(v -> tell(menuListener, holder));
        holder.container.setOnClickListener(v -> tell(editListener, holder));
        holder.playButton.setOnClickListener(v -> tell(videoListener, holder));
        holder.shareButton.setOnClickListener(v -> tell(rowListener, holder));
        holder.editButton.setOnClickListener(v -> tell(shareListener, holder));
        return holder;
    }

    private static void tell(RowActionListener listener, RowViewHolder holder) {
        if (listener != null) {
            listener.onRowAction(holder.getBindingAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        boolean menu = position == menuRow;
        holder.playButton.setVisibility(menu ? View.VISIBLE : View.GONE);
        holder.shareButton.setVisibility(menu ? View.VISIBLE : View.GONE);
        holder.editButton.setVisibility(menu ? View.VISIBLE : View.GONE);
        holder.titleView.setVisibility(menu ? View.GONE : View.VISIBLE);
        holder.container.setVisibility(menu ? View.GONE : View.VISIBLE);
        // The action row shows the favourite above it. An action row restored before the list has
        // loaded has none yet.
        int index = itemIndexFor(position, menuRow);
        if (index < items.size()) {
            Favorite fav = items.get(index);
            holder.playButton.setText(TextUtils.isEmpty(fav.videoUrl) ? R.string.action_include : R.string.action_edit);
            holder.titleView.setText(fav.description);
        }
    }
}
