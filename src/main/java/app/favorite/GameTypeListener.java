package app.favorite;

/** Receives the index of the game type picked in the catalogue (onValue). */
public interface GameTypeListener extends IntCallback {
}
