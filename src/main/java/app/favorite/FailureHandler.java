/*
 * On failure of a tracked task, removes that task's key from the owner's pending set and starts
 * the download again, using the same request, favorite info and target file that were bound at
 * construction.
 */
package app.favorite;

import java.io.File;

public final class FailureHandler implements d4.d_2 {
    public final FavTransferViewModel owner;
    public final d4.h_2 key;
    public final ResourceKey request;
    public final FavInfo callback;
    public final File file;

    public FailureHandler(FavTransferViewModel owner, d4.r_2 key, ResourceKey request, FavInfo callback, File file) {
        this.owner    = owner;
        this.key      = key;
        this.request  = request;
        this.callback = callback;
        this.file     = file;
    }

    @Override
    public final void c(Exception exception) {
        FavTransferViewModel owner = this.owner;
        owner.pendingTasks.remove(this.key);
        ResourceKey request = this.request;
        FavInfo callback = this.callback;
        owner.startDownload(request, callback, this.file);
    }

}
