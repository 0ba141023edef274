/*
 * Backs two kinds of list, chosen by mode at construction. Mode 0 shows Card tiles from the given
 * list, and mode 1 shows game types with an icon and a display name. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on the same fixed mode, so a holder built in
 * one mode is cast to the matching holder type when it is bound. Clicks go through
 * AdapterClickListener, with code 1 for cards and code 2 for game types.
 */
package app.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.host.HostActivity;
import app.sound.SoundFileHolder;
import clicks.AdapterClickListener;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.R;
import guards.NullGuard;
import list.BaseListAdapter;
import list.BaseViewHolder;
import playback.ItemBinding;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.List;

public final class MediaAdapter extends BaseListAdapter {
    public List items;
    public final LayoutInflater inflater;
    /**
     * Fixed per instance: 0 from the list constructor, 1 from the host constructor.
     */
    public final int mode;
    public IntCallback listener;

    public MediaAdapter(Context ctx, List items, VCEndListener listener) {
        this.mode = 0;
        this.inflater = LayoutInflater.from(ctx);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Leaves items unset, so a list must be assigned before the adapter is asked for its count or
     * binds a row.
     */
    public MediaAdapter(HostActivity host) {
        this.mode = 1;
        this.inflater = LayoutInflater.from(host);
    }

    /**
     * Both modes return the size of items.
     */
    @Override public final int getItemCount() {
        switch (this.mode) {
        case 1:
            return this.items.size();

        default:
            return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (this.mode) {
        case 1: {
            final PlayerHolder v = (PlayerHolder) holder;
            final GameType code = (GameType) this.items.get(position);
            // Starts from the passer icon. Ordinals 17 and 24, and any ordinal not listed, keep
            // it.
            int iconRes = R.drawable.game_icon_passer;

            // icon per game type
            switch (code.ordinal()) {
            // Pairs of ordinals share an icon: for example, ordinal 15 or 28 gives target_pro,
            // while 26 and 30 each have their own icon.
            case 14:
            case 27:
                iconRes = R.drawable.game_icon_target;
            break;
            case 15:
            case 28:
                iconRes = R.drawable.game_icon_target_pro;
            break;
            case 17:
            case 24:
            break;
            case 18:
            case 25:
                iconRes = R.drawable.game_icon_skiller;
            break;
            case 19:
            case 29:
                iconRes = R.drawable.game_icon_puzzle_ski;
            break;
            case 26:
                iconRes = R.drawable.game_icon_skiller_lit;
            break;
            case 30:
                iconRes = R.drawable.game_icon_puzzle_ski360;
            break;
            default: {
            }
            break;
            }
            final Integer icon = iconRes;

            final String label = GameTypes.displayName(code);
            ((AppCompatTextView) v.binding.second).setText(label);

            final ItemBinding binding = v.binding;
            // The context comes from the bound image view. NullGuard rejects a null context, with
            // the message text, before the load chain starts.
            final Context context = ((ImageView) binding.first).getContext();
            NullGuard.checkNotNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).",
                    context);
            final com.bumptech.glide.j_2 request = com.bumptech.glide.b_2.a(context).j0.b(context).l();
            ((com.bumptech.glide.j_2) request.z(request.E(icon)).f(R.drawable.baseline_logo_24))
                .C((ImageView) binding.first);
        }
        break;
        case 0: {
            final CardViewHolder v = (CardViewHolder) holder;
            final Card c = (Card) this.items.get(position);

            // A card with extraInfo gets its card background from extraInfo.textColorRes. A card
            // without one keeps whatever background the recycled view last had.
            if (c.extraInfo != null) {
                final View parent = (MaterialCardView) v.binding.first;
                if (c.extraInfo != null) {
                    parent.setBackgroundResource(c.extraInfo.textColorRes);
                }
                else {
                    throw new AssertionError(c.title);
                }
            }

            // A card with sound data shows the image from its thumbFile, with flbg_tile also
            // supplied in the load chain. Otherwise the card's static iconRes is set directly.
            final SoundFileHolder data = c.data;
            if (data != null) {
                final Context context = ((ImageView) v.binding.second).getContext();
                NullGuard.checkNotNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).",
                        context);
                ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.a(context).j0.b(context).l()
                    .E((File) data.thumbFile)
                    .k())
                    .f(R.drawable.flbg_tile))
                    .C((ImageView) v.binding.second);
            }
            else {
                ((ImageView) v.binding.second).setImageResource(c.iconRes);
            }
        }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        switch (this.mode) {
        case 1: {
            final View view = inflater.inflate(R.layout.item_player, parent, false);
            // missingId records which lookup failed so that the error names it: with no item_image
            // the error reports item_image, and with an image but no item_label it reports
            // item_label.
            int missingId = R.id.item_image;
            final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.item_image);
            if (icon != null) {
                final MaterialCardView card = (MaterialCardView) view;
                final AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_label);
                if (label != null) {
                    final ItemBinding binding = new ItemBinding(card, icon, label, 4);
                    final PlayerHolder vh = new PlayerHolder(card);
                    vh.binding = binding;

                    // The click handler is attached only when a listener is present, so game-type
                    // rows are not clickable without one.
                    final AdapterClickListener clickHandler = new AdapterClickListener(this, 2, vh);
                    if ((GameTypeListener) this.listener != null) {
                        card.setOnClickListener(clickHandler);
                    }
                    return vh;
                }
                missingId = R.id.item_label;
            }
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        default: {
            // Mode 0 needs only item_image. A layout without it fails at creation, with the
            // resource name in the message.
            final View view = inflater.inflate(R.layout.item_card, parent, false);
            final MaterialCardView card = (MaterialCardView) view;
            final ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.item_image);
            if (image == null) {
                final String resourceName = view.getResources().getResourceName(R.id.item_image);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            final ItemBinding binding = new ItemBinding(card, card, image, 3);

            final CardViewHolder vh = new CardViewHolder(card);
            vh.binding = binding;
            // Card clicks are attached unconditionally, unlike in mode 1.
            card.setOnClickListener(new AdapterClickListener(this, 1, vh));
            return vh;
        }
        }
    }

}
