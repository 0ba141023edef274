/*
 * Runs one of two jobs for a FavTransferViewModel, chosen by taskType: 0 deletes the view model's
 * temp files, and any other value uploads its FavInfo and publishes the result.
 */
package app.favorite;

import app.files.FileHelpers;

import logging.AppLogger;
import app.upload.Uploader;

import java.io.File;
import java.util.HashSet;

public final class FavUploadTask implements Runnable {
    public final int taskType;
    public final FavTransferViewModel holder;

    public FavUploadTask(FavTransferViewModel viewModel, int i) {
        this.taskType = i;
        this.holder = viewModel;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Files that no longer exist are skipped; the rest go through deleteRecursively.
                for (final File file : (HashSet<File>) this.holder.tempFiles) {
                    if (!file.exists()) {
                        continue;
                    }
                    FileHelpers.deleteRecursively(file);
                }
                break;
            default:
                final FavTransferViewModel holder = this.holder;
                // The upload call returns the remote id directly. The info is then marked synced
                // and sent with postValue, which LiveData allows from a background thread.
                final String remoteId = Uploader.upload(holder.config, null);
                AppLogger.log("VMFavInfo upload ".concat(remoteId));
                final FavInfo info = holder.config;
                info.remoteId = remoteId;
                info.synced = true;
                holder.completed.postValue(info);
                break;
        }
    }
}
