package app.favorite;

/** Receives a chosen row index (onValue). */
public interface ValueListener extends IntCallback {
}
