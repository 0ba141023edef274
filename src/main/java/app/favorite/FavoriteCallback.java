package app.favorite;

import eu.dalvifen.floorball.R;

import logging.AppLogger;
import remote.RemoteError;
import remote.RemoteSnapshot;

/**
 * Hears the end of a favourite's upload to the online database: with its new id, the files of its
 * own symbols go up to favorite/<id>/; an error shows the upload error.
 */
public final class FavoriteCallback implements remote.CompletionCallback {
    public final int kind;
    public final FavTransferViewModel viewModel;

    public FavoriteCallback(int kind, FavTransferViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onEvent(RemoteError error, RemoteSnapshot snapshot) {
        if (error != null) {
            AppLogger.log("VMFavInfo upload error " + error.getMessage());
            viewModel.resetProgress();
            viewModel.setDownloadStatus(R.string.share_files_upload_failed);
            return;
        }
        viewModel.loadFavoriteFiles(snapshot.getKey(), null);
    }
}
