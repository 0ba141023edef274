package app.favorite;

/** Room's delete-or-update adapter as FavoriteTask names it: e is handle. */
public interface FavChangeAdapter {
    void handle(Object entity);

    default void e(Object entity) {
        handle(entity);
    }
}
