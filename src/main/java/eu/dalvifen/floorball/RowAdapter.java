/*
 * Shows items as single-choice rows, checking the row whose position equals selected. A tap hands
 * the row's current adapter position to listener. The adapter never changes selected or rebinds
 * rows itself, so moving the check needs selected set and the rows bound again.
 */
package eu.dalvifen.floorball;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of names of which one row, selected, is checked. */
public final class RowAdapter extends RecyclerView.Adapter<RowAdapter.Row> {
    public RowActionListener listener;
    public List<String> items;
    /** The checked row: the first until one is picked. */
    public int selected;

    static final class Row extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Row(View view) {
            super(view);
            text = (CheckedTextView) view;
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.text.setText(items.get(position));
        row.text.setChecked(position == selected);
        row.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not when the row was bound, so a row that has
                // moved since reports where it is now.
                listener.onRowAction(row.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds while items is null.
        return items == null ? 0 : items.size();
    }
}
