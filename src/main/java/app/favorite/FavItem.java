/*
 * Immutable favourite holding a name and a number; toString shows only the number, so 7 gives "Fav
 * #7".
 */
package app.favorite;

public final class FavItem {
    public final String name;
    public final long number;

    public FavItem(String name, long number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String toString() {
        return "Fav #" + this.number;
    }
}
