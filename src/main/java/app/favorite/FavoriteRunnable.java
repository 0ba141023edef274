/*
 * When run, converts a FavInfo to its entity form and hands it to the view model's save, so the
 * save can be passed around as a callback or run directly.
 */
package app.favorite;

public final class FavoriteRunnable implements Runnable {
    public final int kind;
    public final FavoriteListViewModel viewModel;
    public final FavInfo favorite;

    public FavoriteRunnable(FavoriteListViewModel viewModel, FavInfo favorite, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.favorite = favorite;
    }

    @Override
    public void run() {
        // Both branches do the same conversion and save, so the value of kind does not change the
        // outcome.
        switch (kind) {
            case 0 -> {
                FavItem item = favorite.toEntity();
                viewModel.save(item);
            }
            default -> {
                FavItem item = favorite.toEntity();
                viewModel.save(item);
            }
        }
    }
}
