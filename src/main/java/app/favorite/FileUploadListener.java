package app.favorite;

import com.google.firebase.storage.v_2;

import logging.AppLogger;

/**
 * The app's listener for one finished file upload of a shared favourite: once the last one is up,
 * the favourite is shared under folderId.
 */
public final class FileUploadListener implements tasks.SuccessListener {
    public final FavTransferViewModel viewModel;
    public final v_2 upload;
    public final String folderId;
    public final int kind;

    public FileUploadListener(FavTransferViewModel viewModel, v_2 upload, String folderId, int kind) {
        this.viewModel = viewModel;
        this.upload = upload;
        this.folderId = folderId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object snapshot) {
        viewModel.uploadTasks.remove(upload);
        if (!viewModel.uploadTasks.isEmpty()) {
            return;
        }
        AppLogger.log("VMFavInfo upload ".concat(folderId));
        FavInfo favorite = viewModel.config;
        favorite.remoteId = folderId;
        favorite.synced = true;
        viewModel.resetProgress();
        viewModel.completed.postValue(favorite);
    }
}
