/*
 * Shows each ScoreCard as a row whose box is checked when its code is in selectedCodes and whose
 * picture is the card's icon. Taps and long presses report the row's current adapter position to
 * separate listeners.
 */
package eu.dalvifen.floorball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

/** A list of symbols (row_symbol: check box and picture), checked when the code is in selectedCodes. */
public final class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.Row> {
    public Context context;
    public RowActionListener clickListener;
    public RowActionListener longClickListener;
    public Set<String> selectedCodes;
    public List<ScoreCard> items;

    static final class Row extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView icon;

        Row(View view) {
            super(view);
            check = view.findViewById(R.id.fav_checkbox);
            icon = view.findViewById(R.id.fav_icon);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context field, not the parent's, so context must be set before the
        // first row is created.
        return new Row(LayoutInflater.from(context).inflate(R.layout.row_symbol, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ScoreCard card = items.get(position);
        // selectedCodes must be non-null whenever items has rows, and the box shows it only as of
        // the last bind.
        row.check.setChecked(selectedCodes.contains(card.code));
        // A card without a symbol, such as one ScoreCard.fromCodes made for an unknown code, gets
        // resource 0, which leaves the picture empty.
        row.icon.setImageResource(card.card == null ? 0 : card.card.iconRes);
        row.icon.setContentDescription(card.code);
        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRowAction(row.getBindingAdapterPosition());
            }
        });
        row.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onRowAction(row.getBindingAdapterPosition());
            }
            // Returning true consumes the long press, even with no listener, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
