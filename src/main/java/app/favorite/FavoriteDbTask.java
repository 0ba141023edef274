package app.favorite;

/** A write of a favourite's row as the favourite results name it: see FavoriteTask (0 deletes, 1 inserts, others update). */
public final class FavoriteDbTask implements Runnable {
    public final FavoriteTask task;

    public FavoriteDbTask(FavoriteListViewModel viewModel, FavItem entity, int mode) {
        this.task = new FavoriteTask((StoredFavoritesViewModel) viewModel, entity, mode);
    }

    @Override
    public void run() {
        task.run();
    }
}
