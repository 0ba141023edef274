/*
 * Downloads favorite items from storage into temp files and uploads local file pairs to a
 * per-favorite folder. Each started task is kept in a set, so isIdle, pauseDownloads and onCleared
 * can check or stop it. fileProgress holds per-file values whose mean postProgress publishes on
 * the progress LiveData. loadFavoriteFiles may be called with only an id or only a file map; both
 * are kept in fields, and uploads start once both are present. loadFavorites picks its follow-up
 * task from how many filtered shift items the config holds.
 */
package app.favorite;

import android.net.Uri;
import android.text.TextUtils;

import app.camera.Dispatcher;
import app.camera.task.ActionTask;
import app.data.FavoriteStore;
import app.files.FileTypes;
import logging.AppLogger;
import app.tasks.PendingTask;
import app.util.Checks;

import com.google.firebase.storage.c_2;
import com.google.firebase.storage.e_2;
import com.google.firebase.storage.i;
import com.google.firebase.storage.q_2;
import com.google.firebase.storage.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavTransferViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData downloadStatus = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData completed = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MutableLiveData error = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData progress = new androidx.lifecycle.MutableLiveData();
    /**
     * Values must be Float, since getAverageProgress unboxes each one as such; the map is cleared
     * when a new upload batch starts.
     */
    public final HashMap fileProgress = new HashMap();
    public final HashSet tempFiles = new HashSet();
    public final HashSet downloadTasks = new HashSet();
    public final boolean keepAlive = true;
    /**
     * Set to 0 when an upload batch starts and back to 8 by resetProgress.
     */
    public int phase = 8;
    public final HashMap fileNames = new HashMap();
    public final HashMap fileUrls = new HashMap();
    public final HashMap fileInfos = new HashMap();
    public final ArrayList favoriteItems = new ArrayList();
    public final HashSet pendingTasks = new HashSet();
    public FavInfo config;
    public final HashSet uploadTasks = new HashSet();
    public String favoriteId;
    /**
     * Held by loadFavoriteFiles until favoriteId is also known; keys become remote base names and
     * values are FilePair objects.
     */
    public Map pendingFiles;
    public final FavUploadTask cleanupTask = new FavUploadTask(this, 0);

    /**
     * Resolves each entry's primaryName and secondaryName under directory into a FilePair under
     * the same key; e.g. directory d and entry "a" with names x and y give "a" mapped to d/x and
     * d/y.
     */
    public static HashMap createFileMap(File directory, HashMap entries) {
        HashMap result = new HashMap(entries.size());

        Iterator iterator = entries.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            FileEntry fileEntry = (FileEntry)entry.getValue();
            result.put(key, new FilePair(new File(directory, fileEntry.primaryName), new File(directory, fileEntry.secondaryName)));
        }

        return result;
    }

    @Override
    protected final void onCleared() {
        AppLogger.log("dealloc VMFavInfo ");
        // keepAlive is true, so downloads are paused and cleanupTask runs on every clear whatever
        // isIdle returns.
        if (keepAlive || !isIdle()) {
            pauseDownloads();
            cleanupTask.run();
        }

        // Upload tasks get the same state test and stop call that pauseDownloads applies to
        // downloads.
        Iterator iterator = uploadTasks.iterator();

        while(iterator.hasNext()) {
            q_2 task = (v_2)iterator.next();
            // stop every task whose state lies outside the 0x1d0 mask
            if ((task.h & ~0x1d0) != 0) {
                task.y(new int[]{256, 32}, true);
            }
        }

    }

    public final void setDownloadStatus(int status) {
        this.downloadStatus.postValue(status);
    }

    /**
     * Creates temp if it is missing and returns without starting anything if that fails, then
     * downloads the item into a file there and registers the task and its listeners.
     */
    public final void startDownload(ResourceKey key, FavInfo config, File temp) {

        if (!temp.exists()) {
            if (!temp.mkdirs()) {
                return;
            }
        }
        String extension = FileTypes.extensionFor(key.type);
        File tempFile;
        try {
            // A new file in temp, or the fixed-name fallback there.
            tempFile = File.createTempFile("download", ".".concat(extension), temp);
        } catch (Exception e) {
            tempFile = new File(temp, "download.".concat(extension));
        }

        // Recorded before the task starts, so the file is tracked even if the download fails.
        this.tempFiles.add(tempFile);

        // The segments "favorite", key.title and key.displayName are passed in that order to build
        // the download source.
        i reference = e_2.a()
                .c()
                .a("favorite")
                .a(key.title)
                .a(key.displayName);
        Uri uri = Uri.fromFile(tempFile);
        c_2 task = new c_2(reference, uri);

        if (task.x(2)) {
            task.A();
        }
        // Registered before listeners are attached, so isIdle and pauseDownloads see it at once.
        this.downloadTasks.add(task);

        // Progress, success and failure listeners go on the task's f, b and c members; the success
        // listener receives the temp file, the task and config.
        ProgressHandler progressHandler = new ProgressHandler(this, key, 0);
        task.f.a(null, progressHandler);

        DownloadCallback downloadCallback = new DownloadCallback(this, key, tempFile, task, config);
        task.b.a(null, downloadCallback);
        ErrorHandler errorHandler = new ErrorHandler(this, task, 0);
        task.c.a(null, errorHandler);
    }

    /**
     * Linear scan that returns the downloadUrl of the first favorite item whose type and path both
     * match, or null when none does.
     */
    public final String findLocalPath(int type, String path) {
        Iterator iterator = this.favoriteItems.iterator();

        ResourceKey item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            item = (ResourceKey)iterator.next();
        } while(item.type != type || !item.path.equals(path));

        return item.downloadUrl;
    }

    public final void pauseDownloads() {
        Iterator iterator = this.downloadTasks.iterator();

        while(iterator.hasNext()) {
            q_2 task = (c_2)iterator.next();
            // stop every task whose state lies outside the 0x1d0 mask
            if ((task.h & ~0x1d0) != 0) {
                task.y(new int[]{256, 32}, true);
            }
        }

    }

    /**
     * True only when every download task's m() and every pending task's isComplete() report true;
     * empty sets count as idle.
     */
    public final boolean isIdle() {
        Iterator iterator = this.downloadTasks.iterator();

        while(iterator.hasNext()) {
            c_2 download = (c_2)iterator.next();
            if (!download.m()) {
                return false;
            }
        }

        iterator = this.pendingTasks.iterator();

        while(iterator.hasNext()) {
            PendingTask pending = (PendingTask)iterator.next();
            if (!pending.isComplete()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Mean of all fileProgress values; e.g. 0.5 and 1.0 give 0.75. With an empty map the float
     * division 0/0 yields NaN.
     */
    public final float getAverageProgress() {
        float sum = 0.0F;

        float value;
        for(Iterator iterator = this.fileProgress.values().iterator(); iterator.hasNext(); sum += value) {
            value = (Float)iterator.next();
        }

        return sum / (float)this.fileProgress.size();
    }

    /**
     * Marks the run finished: phase back to 8 and progress posted as 1.0.
     */
    public final void resetProgress() {
        this.phase = 8;
        this.progress.postValue(1.0F);
    }

    public final void postProgress() {
        // The average is computed once for the log and again for the post.
        AppLogger.logf("VMFavInfo progressPost %.1f", this.getAverageProgress());
        this.progress.postValue(this.getAverageProgress());
    }

    /**
     * With 1 to 98 filtered items the follow-up is an ActionTask wrapping a FavoriteCallback; with
     * none, or 99 and more, it is a FavUploadTask. E.g. 5 items take the ActionTask path, while 0
     * or 120 take the FavUploadTask path.
     */
    public final void loadFavorites() {
        Object onLoaded;
        Set filteredItems = ShiftConfig.collectFilteredItems(this.config.items);
        if (filteredItems.size() < 1 || filteredItems.size() >= 99) {
            onLoaded = new FavUploadTask(this, 1);
        } else {
            FavoriteCallback callback = new FavoriteCallback(2, this);
            onLoaded = new ActionTask(this, 24, callback);
        }

        // Whichever task was chosen is wrapped in a Dispatcher and handed to FavoriteStore.load,
        // keyed by the config title.
        Dispatcher dispatcher = new Dispatcher(this, 13, onLoaded);
        FavoriteStore.load(this.config.title, new ResultAdapter(0, dispatcher));
    }

    public final void loadFavoriteFiles(String id, HashMap files) {
        // An empty id or a null map leaves the stored value untouched, so the id and the files can
        // arrive in separate calls.
        if (!TextUtils.isEmpty(id)) {
            this.favoriteId = id;
        }

        if (files != null) {
            this.pendingFiles = files;
        }

        if (this.favoriteId != null) {
            if (this.pendingFiles != null) {
                // Each new batch restarts progress at 0 and drops old progress entries and upload
                // task references.
                this.progress.postValue(0.0F);
                this.phase = 0;
                this.fileProgress.clear();
                this.uploadTasks.clear();

                i folder = e_2.a().c().a("favorite").a(this.favoriteId);
                Map pending = this.pendingFiles;
                String folderId = this.favoriteId;
                // Each map entry yields two local/remote pairs; e.g. key "a" with files p and s
                // uploads p as "a.m4a" and s as "a.jpg". The HashSet drops duplicate pairs, and
                // its capacity fits two per entry.
                HashSet pairs = new HashSet(2 * pending.size());
                Iterator iterator = pending.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String name = (String)entry.getKey();
                    FilePair pair = (FilePair)entry.getValue();
                    File audioFile = new File(name + ".m4a");
                    File imageFile = new File(name + ".jpg");
                    pairs.add(Arrays.asList(pair.primaryFile, audioFile));
                    pairs.add(Arrays.asList(pair.secondaryFile, imageFile));
                }

                iterator = pairs.iterator();

                while(iterator.hasNext()) {
                    List paths = (List)iterator.next();
                    File localFile = (File)paths.get(0);
                    // The remote name from the pair is resolved under the favorite folder.
                    i target = folder.a(((File)paths.get(1)).toString());
                    Uri uri = Uri.fromFile(localFile);
                    Checks.check("uri cannot be null", uri != null);
                    v_2 upload = new v_2(target, uri);
                    if (upload.x(2)) {
                        upload.C();
                    }
                    this.uploadTasks.add(upload);

                    // Progress is keyed by the local file, and the success listener gets the
                    // folder id captured before the loop.
                    ProgressHandler progressHandler = new ProgressHandler(this, localFile, 1);
                    upload.f.a(null, progressHandler);

                    FileUploadListener successHandler = new FileUploadListener(this, upload, folderId, 1);
                    upload.b.a(null, successHandler);

                    ErrorHandler errorHandler = new ErrorHandler(this, upload, 1);
                    upload.c.a(null, errorHandler);
                }

            }
        }
    }
}
