/*
 * Shows favorite cards in a RecyclerView. onCreateViewHolder inflates a row with a card, checkbox
 * and icon, and wires its click handlers. onBindViewHolder fills a row from the Card at its
 * position, and submitList swaps in a new list and reports the changes. Selection is matched by
 * card title against selectedIds. The click callbacks are read when each holder is created, so
 * they must be set before rows are first made.
 */
package app.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.sound.SoundFileHolder;
import app.listeners.PositionClickListener;
import app.loading.LoadChecks;
import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import com.google.android.material.card.MaterialCardView;

import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CardAdapter extends ItemAdapter {
    public final Context context;
    public List items = new ArrayList();
    /**
     * Checked only in onCreateViewHolder; a row created while this is null gets no click handler,
     * even if the field is set later.
     */
    public IntCallback clickListener = null;
    public IntCallback longClickListener = null;
    public final LayoutInflater inflater;
    /**
     * Titles of selected cards; a row's checkbox is ticked when its card's title is in this set.
     */
    public HashSet selectedIds = null;

    public CardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        FavoriteHolder favoriteHolder = (FavoriteHolder) itemHolder;
        Card card = (Card) this.items.get(position);
        Set selected = this.selectedIds;
        if (selected == null) {
        } else {
            boolean contains = selected.contains(card.title);
            SoundFileHolder soundFileHolder = favoriteHolder.binding;
            ((CheckBox) soundFileHolder.third).setChecked(contains);
            ThemeResource cardExtraData = card.extraInfo;
            if (cardExtraData != null) {
                ((MaterialCardView) soundFileHolder.second).setBackgroundResource(cardExtraData.textColorRes);
            }
            // A card with data shows an image loaded by Glide from the File in data.fourth;
            // otherwise it shows its built-in icon resource.
            SoundFileHolder externalData = card.data;
            if (externalData != null) {
                Context imageContext = ((ImageView) soundFileHolder.fourth).getContext();
                // Glide needs the image view's context to be non-null before a load can start.
                LoadChecks.notNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).",
                        imageContext);
                ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.a(imageContext).j0.b(imageContext).l().E((File) externalData.fourth).k())
                        .C((ImageView) soundFileHolder.fourth);
            } else {
                ((ImageView) soundFileHolder.fourth).setImageResource(card.iconRes);
                SymbolEntry cardBuilder = card.source;
                // The content description is set only when the card has a source entry to take its
                // string resource from.
                String string = cardBuilder == null ? null : this.context.getResources().getString(cardBuilder.descriptionRes);
                if (string != null) {
                    ((ImageView) soundFileHolder.fourth).setContentDescription(string);
                }
            }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView recyclerView) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = this.inflater.inflate(R.layout.row_symbol, recyclerView, false);
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // missingId tracks the lookup in progress, so the exception below names the first child
        // not found: with the checkbox present but the icon absent, it reports fav_icon.
        int missingId = R.id.fav_checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.fav_checkbox);
        if (checkBox != null) {
            missingId = R.id.fav_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fav_icon);
            if (imageView != null) {
                // The card view serves as both the root and the second field; third is the
                // checkbox and fourth the icon, which is how onBindViewHolder reads them.
                SoundFileHolder soundFileHolder = new SoundFileHolder(materialCardView, materialCardView, checkBox, imageView);
                FavoriteHolder favoriteHolder = new FavoriteHolder(materialCardView);
                favoriteHolder.binding = soundFileHolder;
                checkBox.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                ItemLongClickListener itemLongClickListener = new ItemLongClickListener(this, favoriteHolder);
                if (this.clickListener != null) {
                    materialCardView.setOnClickListener(new PositionClickListener(this, 3, favoriteHolder));
                }
                if (this.longClickListener != null) {
                    materialCardView.setOnLongClickListener(itemLongClickListener);
                }
                return favoriteHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void submitList(List list) {
        // Only the move from an empty list to a non-empty one skips diffing: going from 0 to 4
        // items reports an insert of 4 items at 0. Every other case, including non-empty to empty,
        // computes a DiffUtil result synchronously.
        if (this.items.size() != 0 || list.size() <= 0) {
            DiffUtil.DiffResult listDiff = DiffUtil.calculateDiff(new ListDiffCallback(this.items, list));
            // Items are replaced after the diff is computed against the old list and before
            // updates are dispatched, so the adapter reports the new count when RecyclerView
            // reacts.
            this.items = list;
            listDiff.dispatchUpdatesTo(this);
            return;
        }
        this.items = list;
        observable.notifyItemRangeInserted(0, list.size());
    }
}
