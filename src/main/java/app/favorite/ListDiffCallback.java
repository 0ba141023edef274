/*
 * Supplies DiffUtil with old and new lists for two kinds of list, picked by which constructor ran.
 * Mode 0 diffs a FavAdapter's current items, the old list, against a replacement list of FavInfo,
 * the new list. Mode 1 diffs two plain lists of Card, with the first constructor argument as the
 * old list and the second as the new one. items and source swap roles between the modes, so every
 * method casts source according to mode.
 */
package app.favorite;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final int mode;
    public final List items;
    public final Object source;

    public ListDiffCallback(FavAdapter favAdapter, List list) {
        this.mode = 0;
        this.source = favAdapter;
        this.items = list;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0: {
                FavInfo newItem = (FavInfo) this.items.get(newItemPosition);
                FavInfo oldItem = (FavInfo) ((FavAdapter) this.source).items.get(oldItemPosition);
                // Contents count as unchanged when the title matches; other FavInfo fields are not
                // compared.
                return newItem.title.equals(oldItem.title);
            }
            default: {
                Card newCard = (Card) ((List) this.source).get(newItemPosition);
                Card oldCard = (Card) this.items.get(oldItemPosition);
                return newCard.title.equals(oldCard.title);
            }
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0: {
                FavInfo newItem = (FavInfo) this.items.get(newItemPosition);
                FavInfo oldItem = (FavInfo) ((FavAdapter) this.source).items.get(oldItemPosition);
                // FavInfo rows are matched by timestamp, so a renamed favorite stays the same item
                // with changed contents.
                return newItem.timestamp == oldItem.timestamp;
            }
            default: {
                Card newCard = (Card) ((List) this.source).get(newItemPosition);
                Card oldCard = (Card) this.items.get(oldItemPosition);
                // Cards are matched only by title, so a retitled card counts as removed and added
                // rather than changed.
                return newCard.title.equals(oldCard.title);
            }
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.mode) {
            case 0:
                return ((FavAdapter) this.source).items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Here items is the old list and source the new one, the reverse of mode 0.
     */
    public ListDiffCallback(List items, List list) {
        this.mode = 1;
        this.items = items;
        this.source = list;
    }
}
