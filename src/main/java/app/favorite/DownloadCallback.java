/*
 * Handles success of the two steps of a favourite transfer for FavTransferViewModel, and kind
 * picks the step. Kind 1 receives a resolved download URL, stores it on the ResourceKey and hands
 * over to startDownload. Kind 0 receives a completed download and files it by key type into
 * fileNames or fileUrls. When both maps hold a file for the same path, it records them as a
 * FilePair in fileInfos. Each branch first removes its own task from the view model's matching
 * tracking collection, and the file step also publishes the FavInfo once isIdle reports true.
 */
package app.favorite;

import java.io.File;
import java.util.HashMap;

public final class DownloadCallback
        implements tasks.SuccessListener
{
    /**
     * Set only by the constructors: 1 for the URL step, 0 for the file step.
     */
    public final int        kind;
    public final FavTransferViewModel owner;
    /**
     * The task removed from downloadTasks (kind 0) or pendingTasks (kind 1) when this listener
     * fires.
     */
    public final tasks.Task callback;
    public final ResourceKey key;
    public final FavInfo       state;
    public final File      file;

    /**
     * URL-step listener; key, state and file are kept so the same values can be passed on to
     * startDownload.
     */
    public DownloadCallback(FavTransferViewModel viewModel, tasks.TaskImpl callback,
            ResourceKey key, FavInfo state, File file)
    {
        this.kind     = 1;
        this.owner    = viewModel;
        this.callback = callback;
        this.key      = key;
        this.state    = state;
        this.file     = file;
    }

    /**
     * File-step listener; file is what gets recorded under key.path in one of the two maps.
     */
    public DownloadCallback(FavTransferViewModel viewModel,
            ResourceKey key, File file, com.google.firebase.storage.c_2 callback, FavInfo state)
    {
        this.kind     = 0;
        this.owner    = viewModel;
        this.key      = key;
        this.file     = file;
        this.callback = callback;
        this.state    = state;
    }

    @Override
    public void onSuccess(Object task)
    {
        switch (kind) {
            case 0: {
                com.google.firebase.storage.b_2 downloadTask = (com.google.firebase.storage.b_2) task;
                FavTransferViewModel vm = owner;

                String path = key.path;
                int    type = key.type;
                HashMap urlMap  = vm.fileUrls;
                HashMap nameMap = vm.fileNames;

                // A key of type 0 stops here, because throw null raises a NullPointerException, so
                // no map, task collection or state is touched.
                if (type == 0) {
                    throw null;
                }

                // Type 1 files go to fileNames and every other nonzero type goes to fileUrls, so
                // one path needs one download of each kind to form a pair.
                if (type == 1) {
                    nameMap.put(path, file);
                } else {
                    urlMap.put(path, file);
                }

                // Example: a type 1 download for path p fills fileNames only, so no pair is made
                // yet; a later type 2 download for p fills fileUrls, and both lookups then
                // succeed.
                File nameFile = (File) nameMap.get(path);
                File urlFile  = (File) urlMap.get(path);
                if (nameFile != null && urlFile != null) {
                    vm.fileInfos.put(path, new FilePair(nameFile, urlFile));
                }

                vm.downloadTasks.remove(callback);
                // When isIdle reports true, the FavInfo becomes the view model's config, is
                // flagged synced, progress is reset and the state is posted through error.
                if (vm.isIdle()) {
                    vm.config = state;
                    state.synced = true;
                    vm.resetProgress();
                    vm.error.postValue(state);
                }
                return;
            }
            default: {
                com.google.firebase.storage.h_2 uriTask =
                        (com.google.firebase.storage.h_2) task;
                FavTransferViewModel vm = owner;
                vm.pendingTasks.remove(callback);
                // The URL is stored on the key before the key is added to favoriteItems and passed
                // to startDownload, so both see it set.
                key.downloadUrl = uriTask.b;
                vm.favoriteItems.add(key);
                vm.startDownload(key, state, file);
            }
        }
    }
}
