/*
 * Packs a kind number, a target and a payload into one Runnable. run() switches on kind, casts
 * target and payload to the types that branch expects, and does one small job: reporting an
 * adapter position, playing a sound, posting LiveData values, opening a camera, starting an
 * upload, stopping a timer, swapping a preview file, deleting favorites with their files, or
 * stripping a value out of every stored favorite. The task keeps no state of its own between runs,
 * so any effect lands in the target or in what it reaches.
 */
package app.camera.task;

import app.favorite.AudioPool;
import app.favorite.Camera2Session;
import app.favorite.Card;
import app.favorite.DatabaseTask;
import app.favorite.FavInfo;
import app.favorite.FavInfoViewModel;
import app.favorite.FavItem;
import app.favorite.FavoriteCallback;
import app.favorite.FavoriteTask;
import app.favorite.StoredFavoritesViewModel;
import app.favorite.FavTransferViewModel;
import app.favorite.IntCallback;
import app.favorite.LocalFile;
import app.favorite.PermissionRequest;
import app.favorite.PreviewViewModel;
import app.favorite.RecordViewModel;
import app.favorite.RecordingFileObserver;
import app.favorite.ShiftConfig;
import app.favorite.SymbolRepository;
import app.favorite.UserSymbol;

import app.db.Database;
import app.db.SqlQuery;
import app.db.cursor.CursorColumns;
import sqlite.QueryRunner;

import app.sound.SoundFileHolder;

import app.upload.Uploader;

import android.database.Cursor;
import android.os.CountDownTimer;
import android.os.FileObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileHelpers;

import eu.dalvifen.floorball.MoreDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import logging.AppLogger;

/** Runnable that performs one of several small actions, chosen by kind, on a target and a payload. */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(). Each kind fixes the types that target and payload are cast to,
     * so a mismatched pair fails with ClassCastException only when the task runs. Kinds 18 to 28
     * except 23 have their own branches (kinds 0 to 17 and 23, which nothing in the build makes,
     * are in ActionTaskLibrary, out of the build), and any other value is treated as a recording
     * file change.
     */
    public final int kind;
    /**
     * The object acted on; its required class depends on kind, for example a ViewHolder for 18 or
     * a CountDownTimer for 25.
     */
    public final Object target;
    /**
     * Extra input for the action, cast per kind; kind 25 is the only branch that checks it for
     * null.
     */
    public final Object payload;

    /**
     * Arguments come in the order target, kind, payload, which differs from the field order.
     */
    public ActionTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each branch returns right after its action, so no case falls through into the next.
        switch (kind) {
            case 18:
                RecyclerView.ViewHolder source2 = (RecyclerView.ViewHolder) target;
                // The position is read when the task runs, not when it was built, and is passed on
                // as is, including RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound.
                int i = source2.getBindingAdapterPosition();
                Object listener2 = payload;
                ((IntCallback) listener2).onValue(i);
                return;
            case 19:
                ((AudioPool) target).playSound((String) payload);
                return;
            case 20:
                StoredFavoritesViewModel viewModel2 = (StoredFavoritesViewModel) target;
                List list = (List) payload;
                // postValue can be called off the main thread; observers see the converted list
                // later on the main thread, and if several posts land before then only the last is
                // delivered.
                viewModel2.results.postValue(FavInfo.fromEntities(list));
                return;
            case 21:
                SoundFileHolder soundFileHolder = (SoundFileHolder) target;
                File file = (File) soundFileHolder.file;
                // When the sound file is gone nothing is posted, so observers keep the previous
                // value.
                if (file.exists()) {
                    Object liveData = soundFileHolder.liveData;
                    List list2 = (List) payload;
                    ((androidx.lifecycle.MutableLiveData) liveData).postValue(soundFileHolder.buildInfos(list2));
                    return;
                }
                return;
            case 22:
                String str = (String) payload;
                Camera2Session cameraPreview2 = (Camera2Session) target;
                try {
                    // Opening is asynchronous: the outcome arrives through stateCallback on
                    // backgroundHandler, not as a result of this call.
                    cameraPreview2.cameraManager.openCamera(str, cameraPreview2.stateCallback, cameraPreview2.backgroundHandler);
                    return;
                } catch (SecurityException e5) {
                    StringBuilder sb = new StringBuilder("cameraOpen SecurityException ");
                    sb.append(e5.getMessage());
                    String s = sb.toString();
                    AppLogger.error(s);
                    e5.printStackTrace();
                    return;
                } catch (Exception e6) {
                    String s2 = "cameraOpen";
                    AppLogger.error(s2);
                    e6.printStackTrace();
                    return;
                }
            case 24:
                Uploader.upload(((FavTransferViewModel) target).config, (FavoriteCallback) payload);
                return;
            case 25:
                ((CountDownTimer) target).cancel();
                String param = (String) payload;
                if (param != null) {
                    String s3 = "VMPlay timerStop " + param;
                    AppLogger.debug(s3);
                    return;
                }
                return;
            case 26:
                PreviewViewModel previewViewModel = (PreviewViewModel) target;
                FileObserver fileObserver = previewViewModel.observer;
                // Any previous observer is stopped and cleared before the new file is handled, so
                // this path leaves no old observer attached.
                if (fileObserver != null) {
                    fileObserver.stopWatching();
                    previewViewModel.observer = null;
                }
                File file2 = (File) payload;
                LocalFile event2 = null;
                // A missing file posts null rather than a LocalFile; for example a file deleted
                // before the task runs leads to a null event.
                if (file2.exists()) {
                    event2 = new LocalFile(file2);
                }
                LocalFile fileEvent = event2;
                previewViewModel.events.postValue(fileEvent);
                return;
            case 27:
                FavInfoViewModel infoViewModel = (FavInfoViewModel) target;
                SymbolRepository localRepository = infoViewModel.repository;
                Set idSet = (Set) payload;
                // The repository is queried twice with the same ids: entries drives the row
                // deletions and symbols feeds buildInfos for the file deletions.
                List entries = localRepository.findByIds(idSet);
                SymbolRepository repository = infoViewModel.repository;
                List symbols = repository.findByIds(idSet);
                SoundFileHolder fileHolder = (SoundFileHolder) repository.soundHolder;
                List data = fileHolder.buildInfos(symbols);
                // If buildInfos returns null, neither rows nor files are removed.
                if (data != null) {
                    java.util.Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        UserSymbol entry = (UserSymbol) iterator.next();
                        // Each row removal is queued on MoreDatabase.executor, while the file
                        // deletions below run on this thread, so files can be gone before their
                        // rows are.
                        DatabaseTask removeTask = new DatabaseTask(repository, entry, 0);
                        MoreDatabase.executor.execute(removeTask);
                    }
                    java.util.Iterator iterator2 = data.iterator();
                    while (iterator2.hasNext()) {
                        Card metadata = (Card) iterator2.next();
                        SoundFileHolder fileHolder2 = metadata.data;
                        // A card without a holder, or a holder with a null path, skips that path
                        // instead of failing.
                        File thumbFile = fileHolder2 == null ? null : (File) fileHolder2.thumbFile;
                        File buf = fileHolder2 == null ? null : (File) fileHolder2.file;
                        if (thumbFile != null) {
                            FileHelpers.deleteRecursively(thumbFile);
                        }
                        if (buf != null) {
                            FileHelpers.deleteRecursively(buf);
                        }
                    }
                    return;
                }
                return;
            case 28:
                StoredFavoritesViewModel favViewModel = (StoredFavoritesViewModel) target;
                PermissionRequest permissionRequest = favViewModel.repository;
                SqlQuery statement = SqlQuery.acquire(0, "SELECT * FROM FavEntity");
                Database database = (Database) permissionRequest.activity;
                database.checkThread();
                // The query runs synchronously on the current thread and returns a cursor that
                // must be closed.
                Cursor cursor = QueryRunner.query(database, statement);
                ArrayList arrayList;
                // The finally block closes the cursor and releases the statement even when a
                // column lookup throws, so neither is left open.
                try {
                    int i2 = CursorColumns.indexOrThrow(cursor, "id");
                    int i3 = CursorColumns.indexOrThrow(cursor, "json");
                    // Column indexes are resolved once before the loop, and getCount() presizes
                    // the list.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(i2);
                        // A null json column becomes a null string instead of failing.
                        String s4 = cursor.isNull(i3) ? null : cursor.getString(i3);
                        arrayList.add(new FavItem(s4, j));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                String param2 = (String) payload;
                java.util.Iterator iterator3 = arrayList.iterator();
                while (iterator3.hasNext()) {
                    FavItem stored = (FavItem) iterator3.next();
                    // Each stored row is converted on its own by wrapping it in a one-element list
                    // and taking the single result.
                    FavInfo list3 = (FavInfo) FavInfo.fromEntities(Collections.singletonList(stored)).iterator().next();
                    java.util.List items = list3.items;
                    // Only rows where removing param2 changed the items are rewritten; for example
                    // with three stored favorites of which one held the value, one save task is
                    // queued.
                    boolean changed = ShiftConfig.removeFromAll(param2, items);
                    if (changed) {
                        FavItem updated = list3.toEntity();
                        // Saves are queued on MoreDatabase.executor and finish after this task
                        // returns.
                        FavoriteTask saveTask = new FavoriteTask(favViewModel, updated, 2);
                        MoreDatabase.executor.execute(saveTask);
                    }
                }
                return;
            default:
                // Any kind other than 18 to 28 reaches this branch.
                RecordingFileObserver recordingFileObserver = (RecordingFileObserver) target;
                File newFile = (File) payload;
                RecordViewModel.onFileChanged(recordingFileObserver.recorder, newFile);
                return;
        }
    }
}
