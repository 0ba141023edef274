package app.favorite;

/** Hears the position of a clicked list row (see IntCallback). */
public interface RowClickListener extends IntCallback {
}
