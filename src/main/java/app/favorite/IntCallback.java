package app.favorite;

/** Receives an int, here a row position of a symbol list. */
public interface IntCallback {
    void onValue(int value);
}
