/*
 * Runs one of four background jobs chosen by a kind code, using up to four untyped arguments that
 * run casts to whatever that job expects. Kind 2 queues sounds into a SoundPool. Kind 3 checks
 * that shared favourite files exist before loading them. Kind 4 moves favourite files and queues
 * symbol records for the database. Kind 5 loads play cards and hands them to the main thread. Any
 * other code does nothing. Results go back through the passed objects, through executors, or
 * through a post to the main looper.
 */
package app.tasks;

import app.files.FileHelpers;

import eu.dalvifen.floorball.R;

import app.core.ShowMapTask;
import sqlite.QueryRunner;
import app.dispatch.DispatchTask;
import app.favorite.AudioPool;
import app.favorite.Card;
import app.favorite.DatabaseTask;
import app.model.DownloadInfo;
import app.favorite.FavInfoViewModel;
import app.favorite.FavTransferViewModel;
import app.favorite.UserSymbol;
import app.favorite.FilePair;
import app.favorite.Language;
import app.favorite.ResourceKey;
import app.favorite.ShiftConfig;
import app.model.SymbolDao;
import app.favorite.SymbolEntry;
import app.favorite.SymbolRepository;
import app.paths.PathFactory;
import app.sound.SoundFileHolder;
import app.sql.SqlDatabase;
import app.sql.SqlStatement;
import app.ui.ErrorRunnable;
import logging.AppLogger;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.MoreDatabase;
import eu.dalvifen.floorball.VCFavInfo;
import eu.dalvifen.floorball.VCPlay;

import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; the meaning and type of first to fourth depend entirely on this
     * value.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Fields are copied to locals before the switch and cast per case, so a kind paired with
        // the wrong argument set fails with ClassCastException.
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(this.kind) {
            // First is an AudioPool, second a Context, third the keys to load and fourth a map
            // from key to Card. A key with a Card loads from that Card's file. Otherwise the key
            // is looked up in the SymbolEntry table and loads from a resource chosen by the
            // current language setting.
            case 2: {
                AudioPool audioPool = (AudioPool)first;
                audioPool.getClass();
                Context context = (Context)second;
                Language language = Language.fromSettings(context);
                Set set = (Set)third;
                Map map = (Map)fourth;
                for(Object item: set) {
                    String key = (String)item;
                    Card card = (Card)map.get(key);
                    int soundId;
                    if(card != null) {
                        SoundFileHolder holder = card.data;
                        File file = holder == null ? null : ((File)holder.file);
                        // A missing holder, null file or deleted file is reported through
                        // notifyLoaded(key, true) and skipped, so no load is queued for that key.
                        if(file == null || !file.exists()) {
                            AppLogger.error("AudioPool load error file " + file);
                            audioPool.notifyLoaded(key, true);
                            continue;
                        }
                        // SoundPool.load returns a sound id at once and loads asynchronously; 1 is
                        // the priority argument.
                        soundId = audioPool.soundPool.load(file.getPath(), 1);
                    }
                    else {
                        SymbolEntry entry = (SymbolEntry)SymbolEntry.entries.get(key);
                        if(entry == null) {
                            AppLogger.error("AudioPool load error " + key);
                            audioPool.notifyLoaded(key, true);
                            continue;
                        }
                        soundId = audioPool.soundPool.load(context, entry.resolver.getSoundResId(language), 1);
                    }
                    // Records which key each pending sound id belongs to, since SoundPool reports
                    // load completion by id only.
                    audioPool.loadingIds.put(soundId, key);
                }
                return;
            }
            // First is the VCFavInfo screen, second the FavInfoViewModel, third the symbol ids to
            // share and fourth a base directory. Records for those ids become DownloadInfo entries
            // keyed by id, which createFileMap turns into file pairs under that directory.
            case 3: {
                VCFavInfo favInfo = (VCFavInfo)first;
                favInfo.getClass();
                ArrayList records = ((FavInfoViewModel)second).repository.findByIds(((Set)third));
                HashMap downloads = new HashMap(records.size());
                for(Object item: records) {
                    UserSymbol record = (UserSymbol)item;
                    downloads.put(record.id, new DownloadInfo(record.id, record.audio, record.image));
                }
                HashMap filePairs = FavTransferViewModel.createFileMap(((File)fourth), downloads);
                for(Object item: filePairs.values()) {
                    File[] files = new File[]{((FilePair)item).primaryFile, ((FilePair)item).secondaryFile};
                    // Both files of every pair must exist; the first missing one posts an error
                    // message to the main thread and abandons the job, so loadFavoriteFiles never
                    // receives a partial set.
                    for(int index = 0; index < 2; ++index) {
                        if(!files[index].exists()) {
                            new Handler(Looper.getMainLooper()).post(new ErrorRunnable(R.string.share_symbol_file_missing, 4, favInfo));
                            return;
                        }
                    }
                }
                favInfo.viewModel.loadFavoriteFiles(null, filePairs);
                return;
            }
            // First is VCFavInfo, second FavInfoViewModel, third the target directory and fourth a
            // SymbolRepository whose executor receives the final DispatchTask. The job reuses
            // stored symbols whose MD5s match and gives the remaining filtered items new
            // UUID-based ids and paths. It then rewrites the shift configuration to the chosen
            // ids, copies files, and queues inserts.
            case 4: {
                VCFavInfo favInfo = (VCFavInfo)first;
                FavTransferViewModel store = favInfo.viewModel;
                store.getClass();
                HashMap localDownloads = new HashMap();
                ArrayList favoriteItems = store.favoriteItems;
                for(Object item: favoriteItems) {
                    String path = ((ResourceKey)item).path;
                    // A path becomes a candidate for matching a stored record only when
                    // findLocalPath yields values for both kind 1 and kind 2.
                    String audioMd5 = store.findLocalPath(1, path);
                    String imageMd5 = store.findLocalPath(2, path);
                    if(audioMd5 != null && imageMd5 != null) {
                        localDownloads.put(path, new DownloadInfo(path, audioMd5, imageMd5));
                    }
                }
                // Collecting paths into a set means duplicate favourite items are queried only
                // once.
                HashSet paths = new HashSet();
                for(Object item: favoriteItems) {
                    paths.add(((ResourceKey)item).path);
                }
                HashMap existingIds = new HashMap();
                FavInfoViewModel favModel = (FavInfoViewModel)second;
                for(Object item: paths) {
                    String path = (String)item;
                    DownloadInfo download = (DownloadInfo)localDownloads.get(path);
                    if(download == null) {
                        continue;
                    }
                    SymbolDao dao = ((MoreDatabase)favModel.repository.database).symbolProvider();
                    dao.getClass();
                    // Looks for a stored symbol whose audio and image MD5 both equal the local
                    // values; the id from the first row is reused for that path.
                    SqlStatement statement = SqlStatement.acquire(2, "SELECT id FROM UserSymbol WHERE audioMD5 = (?) AND imageMD5 = (?)");
                    String audioMd5 = download.audioMd5;
                    if(audioMd5 == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindString(1, audioMd5);
                    }
                    String imageMd5 = download.imageMd5;
                    if(imageMd5 == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindString(2, imageMd5);
                    }
                    SqlDatabase database = (SqlDatabase)dao.database;
                    database.checkAccess();
                    Cursor cursor = QueryRunner.query(database, statement);
                    String symbolId;
                    try {
                        if(cursor.moveToFirst() && !cursor.isNull(0)) {
                            symbolId = cursor.getString(0);
                        }
                        else {
                            symbolId = null;
                        }
                    }
                    finally {
                        // The cursor and statement are released even if reading the row throws.
                        cursor.close();
                        statement.release();
                    }
                    if(symbolId == null) {
                        continue;
                    }
                    existingIds.put(path, symbolId);
                }
                // Each filtered config item gets a random id plus independently random audio and
                // image paths, three separate UUIDs in all.
                Set customItems = ShiftConfig.collectFilteredItems(store.config.items);
                HashMap newDownloads = new HashMap(customItems.size());
                for(Object item: customItems) {
                    newDownloads.put(((String)item), new DownloadInfo(UUID.randomUUID().toString(), PathFactory.create(1, UUID.randomUUID().toString()), PathFactory.create(2, UUID.randomUUID().toString())));
                }
                HashMap targetFiles = FavTransferViewModel.createFileMap(((File)third), newDownloads);
                // In every shift, each key of newDownloads is replaced by the matched stored id if
                // there is one, else by the new id. Example: key k with stored id s7 becomes s7,
                // and without a match it becomes the fresh UUID. Keys not present in a shift's
                // items are left untouched.
                for(Object shift: store.config.items) {
                    for(Object entryObject: newDownloads.entrySet()) {
                        String key = (String)((Map.Entry)entryObject).getKey();
                        DownloadInfo download = (DownloadInfo)((Map.Entry)entryObject).getValue();
                        String id = (String)existingIds.get(key);
                        if(id == null) {
                            id = download.id;
                        }
                        if(((ShiftConfig)shift).items.remove(key)) {
                            ((ShiftConfig)shift).items.add(id);
                        }
                    }
                }
                HashMap fileInfos = store.fileInfos;
                // Keys that matched a stored symbol need neither a file copy nor a new record, so
                // they are removed from the store's own fileInfos map, the target map and the
                // pending inserts.
                fileInfos.keySet().removeAll(existingIds.keySet());
                targetFiles.keySet().removeAll(existingIds.keySet());
                newDownloads.keySet().removeAll(existingIds.keySet());
                HashSet copiedKeys = new HashSet(fileInfos.size());
                HashSet sourceFiles = new HashSet(fileInfos.size());
                HashSet touchedFiles = new HashSet(fileInfos.size() * 2);
                // Each source pair is copied to the target pair with the same key. A key missing
                // either side is never added to copiedKeys, which makes the completeness check
                // below fail.
                for(Object item: fileInfos.keySet()) {
                    String key = (String)item;
                    FilePair source = (FilePair)fileInfos.get(key);
                    FilePair target = (FilePair)targetFiles.get(key);
                    if(source != null && target != null) {
                        File[][] files = {{source.primaryFile, target.primaryFile}, {source.secondaryFile, target.secondaryFile}};
                        copiedKeys.add(key);
                        boolean copied = true;
                        // Index 0 copies the primary files and index 1 the secondary files. Both
                        // ends are recorded before copying, so a failure can delete them.
                        for(int index = 0; index < 2; ++index) {
                            File from = files[index][0];
                            File to = files[index][1];
                            sourceFiles.add(from);
                            touchedFiles.add(from);
                            touchedFiles.add(to);
                            try {
                                FileHelpers.copy(from, to);
                            }
                            catch(Exception exception) {
                                exception.printStackTrace();
                                copiedKeys.remove(key);
                                copied = false;
                                break;
                            }
                        }
                        // the first failed copy stops the whole transfer
                        if(!copied) {
                            break;
                        }
                    }
                }
                // on success only the sources are removed, otherwise every touched file is cleaned up
                Set filesToDelete = copiedKeys.size() == fileInfos.size() ? sourceFiles : touchedFiles;
                // Example: with two keys both copied, only their four source files are deleted. If
                // the second key's first copy fails, every source and target recorded so far is
                // deleted, including the first key's finished copies.
                for(Object item: filesToDelete) {
                    FileHelpers.deleteRecursively(((File)item));
                }
                // Inserts are queued only when every copy succeeded. Each UserSymbol carries the
                // new id and paths, plus the key's local values when it had them. The DispatchTask
                // that follows runs in both outcomes.
                if(copiedKeys.size() == fileInfos.size()) {
                    for(Object entryObject: newDownloads.entrySet()) {
                        String key = (String)((Map.Entry)entryObject).getKey();
                        DownloadInfo download = (DownloadInfo)((Map.Entry)entryObject).getValue();
                        DownloadInfo local = (DownloadInfo)localDownloads.get(key);
                        UserSymbol record = local == null ? new UserSymbol(download.id, download.audioMd5, download.imageMd5, null, null) : new UserSymbol(download.id, download.audioMd5, download.imageMd5, local.audioMd5, local.imageMd5);
                        SymbolRepository repository = favModel.repository;
                        repository.getClass();
                        MoreDatabase.writeExecutor.execute(new DatabaseTask(repository, record, 1));
                    }
                }
                ((Executor)((SymbolRepository)fourth).executor).execute(new DispatchTask(7, favInfo));
                return;
            }
            // First is VCPlay, second the key set, third the FavInfoViewModel and fourth a
            // Runnable passed on to ShowMapTask. Records for the keys become cards indexed by
            // title and stored on the play screen, and ShowMapTask then runs on the main executor.
            case 5: {
                VCPlay play = (VCPlay)first;
                play.playViewModel.getClass();
                SymbolRepository repository = ((FavInfoViewModel)third).repository;
                Set keys = (Set)second;
                ArrayList records = repository.findByIds(keys);
                List cards = ((SoundFileHolder)repository.soundHolder).loadItems(records);
                // A null card list becomes empty, so the screen still receives a map.
                if(cards == null) {
                    cards = Collections.emptyList();
                }
                // Cards that share a title collapse to the last one in list order.
                HashMap cardsByTitle = new HashMap(cards.size());
                for(Object item: cards) {
                    cardsByTitle.put(((Card)item).title, ((Card)item));
                }
                play.soundMap = cardsByTitle;
                // Without an attached Context the map is still stored, but the follow-up task is
                // not scheduled.
                if(play.getContext() != null) {
                    ContextCompat.getMainExecutor(play.getContext()).execute(new ShowMapTask(play, keys, ((Runnable)fourth), 18));
                }
                return;
            }
        }
    }
}
