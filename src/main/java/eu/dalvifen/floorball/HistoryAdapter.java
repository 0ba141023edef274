package eu.dalvifen.floorball;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.Card;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The card history of the older review screen: a row per card with its symbol's picture (as the
 * current review's rows show it) and the time it showed. Each row is tagged with its index and
 * tapped through listener.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    public List<ScoreCard> items = new ArrayList<>();
    public View.OnClickListener listener;

    static final class RowHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView time;

        RowHolder(View row) {
            super(row);
            image = row.findViewById(R.id.history_image);
            time = row.findViewById(R.id.history_time);
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ScoreCard item = items.get(position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
        holder.time.setText(String.format(Locale.US, "%.1f s", item.timestamp / 1000.0));
        Card card = item.card;
        if (card == null) {
            holder.image.setImageDrawable(null);
            holder.image.setBackground(null);
            return;
        }
        // A theme's card shows its colour behind the picture; an own symbol shows its image file.
        if (card.extraInfo != null) {
            holder.image.setBackgroundResource(card.extraInfo.textColorRes);
        } else {
            holder.image.setBackground(null);
        }
        if (card.data != null) {
            Glide.with(holder.image).load((File) card.data.thumbFile).placeholder(R.drawable.flbg_tile).into(holder.image);
        } else {
            holder.image.setImageResource(card.iconRes);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
