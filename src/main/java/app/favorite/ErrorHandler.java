/*
 * Reacts to a failed favourite transfer for FavTransferViewModel: kind 0 handles a failed download
 * and any other kind a failed upload. Both branches drop the failed task from the matching task
 * collection, reset progress, set a failure status string, log the message through AppLogger and
 * print the stack trace. Only the download branch pauses downloads and runs cleanupTask. The
 * upload branch instead calls y on remaining uploads whose h field passes a bit test.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import logging.AppLogger;
import java.util.Iterator;

public final class ErrorHandler
        implements com.google.android.gms.tasks.OnFailureListener
{
    public final int         kind;
    public final FavTransferViewModel owner;
    public final com.google.firebase.storage.q_2   task;

    public ErrorHandler(FavTransferViewModel vm, com.google.firebase.storage.q_2 task, int kind) {
        this.kind  = kind;
        this.owner = vm;
        this.task  = task;
    }

    @Override
    public void onFailure(Exception exception)
    {
        switch (kind) {
            case 0: { // downloadUsr
                FavTransferViewModel vm = owner;
                vm.downloadTasks.remove(task);
                vm.pauseDownloads();
                vm.resetProgress();
                vm.setDownloadStatus(R.string.share_files_download_failed);
                vm.cleanupTask.run();
                AppLogger.log("VMFavInfo downloadUsr " + exception.getMessage());
                exception.printStackTrace();
                return;
            }
            default: { // uploadUsr
                FavTransferViewModel vm = owner;
                // The failed task is removed before the loop, so only the remaining uploads are
                // checked.
                vm.uploadTasks.remove(task);
                Iterator iter = vm.uploadTasks.iterator();
                while (iter.hasNext()) {
                    com.google.firebase.storage.v_2 pending = (com.google.firebase.storage.v_2) iter.next();
                    // Only uploads with some bit of h set outside 0x1d0 get the y call.
                    if ((pending.h & ~0x1d0) != 0) {
                        pending.y(new int[]{ 256, 32 }, true);
                    }
                }
                vm.resetProgress();
                vm.setDownloadStatus(R.string.share_files_upload_failed);
                AppLogger.log("VMFavInfo uploadUsr " + exception.getMessage());
                exception.printStackTrace();
            }
        }
    }
}
