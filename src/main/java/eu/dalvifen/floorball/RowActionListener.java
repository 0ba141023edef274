package eu.dalvifen.floorball;

/** Hears a tap (or long press) on a list row, by its adapter position. */
public interface RowActionListener {
    void onRowAction(int row);
}
