/*
 * Turns the results of remote share lookups into state and status messages on a
 * FavTransferViewModel held in first. What second holds depends on which callback runs.
 * onStringResult resolves a shared name to an id and starts a read of that id. onBooleanResult
 * reports the outcome of a name check. onResult turns a fetched snapshot into a FavInfo from one
 * of three stored layouts, then either publishes it at once or starts one metadata request per
 * referenced item and resource type. Each failure ends with resetProgress and a message id passed
 * to setDownloadStatus, and progress steps are recorded in fileProgress and then posted.
 */
package app.camera;

import app.favorite.GameTypes;

import eu.dalvifen.floorball.R;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.favorite.BooleanResultCallback;
import app.favorite.DownloadCallback;
import app.favorite.FailureHandler;
import app.favorite.FavInfo;
import app.favorite.FavTransferViewModel;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.ListTypeIndicator;
import app.favorite.ResourceKey;
import app.favorite.ShiftConfig;
import app.favorite.StringResultCallback;
import app.favorite.SymbolEntry;
import app.favorite.TimeLimit;
import app.files.FileTypes;
import codec.ShiftCodec;
import logging.AppLogger;
import parser.FavoriteParser;

/**
 * Shared implementation of several callbacks; {@code dis} selects which behaviour an instance has.
 */
public final class Dispatcher
        implements BooleanResultCallback, StringResultCallback {

    public final int dis;

    /**
     * Its type depends on the callback that runs: onStringResult casts it to Dispatcher,
     * onBooleanResult to Runnable and onResult to File.
     */
    public final Object second;
    /**
     * Every callback casts this to FavTransferViewModel.
     */
    public final Object first;

    /**
     * Values are stored without checks, so a wrong type only shows up as a ClassCastException when
     * a callback casts it.
     */
    public Dispatcher(Object first, int dis, Object second) {
        this.dis = dis;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onStringResult(String name, String id, String error) {
        FavTransferViewModel viewModel = (FavTransferViewModel) first;
        int messageId;
        if (error != null) {
            AppLogger.logf("VMFavInfo download error (name, id, error) = ('%s', '%s', %s)", name, id, error);
            viewModel.resetProgress();
            messageId = R.string.share_lookup_failed;
        } else {
            if (!TextUtils.isEmpty(id)) {
                AppLogger.logf("VMFavInfo download %s %s", id, name);
                viewModel.fileProgress.put("queryName", 1.0F);
                viewModel.postProgress();
                // The listener gets the Dispatcher from second together with the resolved id and
                // the fixed arguments 27 and false.
                FavoriteReadListener listener = new FavoriteReadListener((Dispatcher) second, id, 27, false);
                u5.f.a().b().p0("floorball").p0(id).E(listener);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                u5.d_2 log = u5.f.a().b().p0("log");
                // The key comes from a new child of the "log" reference; if it is null, nothing is
                // written and no status is set.
                String key = log.r0().q0();
                if (key == null) {
                    return;
                }
                u5.d_2 entry = log.p0(id).p0(key);
                // Writes u5.j_2.a at log/id/key and reports completion through the listener from
                // AppLogger.writeListener.
                entry.s0(u5.j_2.a, AppLogger.writeListener((z5.f) entry.Z, null), null);
                return;
            }
            // Reached only when there is no error and id is null or empty.
            viewModel.resetProgress();
            messageId = R.string.share_unknown_name;
        }
        // Only the two failure paths reach this point, because the success path returns earlier.
        viewModel.setDownloadStatus(messageId);
    }

    @Override
    public void onBooleanResult(String name, String error, boolean success) {
        FavTransferViewModel viewModel = (FavTransferViewModel) first;
        int messageId;
        if (error != null) {
            AppLogger.log("VMFavInfo upload error ".concat(error));
            messageId = R.string.share_name_check_failed;
        } else {
            if (success) {
                ((Runnable) second).run();
                return;
            }
            messageId = R.string.share_name_taken;
        }
        viewModel.setDownloadStatus(messageId);
    }

    /**
     * On the normal path a snapshot becomes a FavInfo; if that works it is either published at
     * once or its files are requested. A null snapshot, or one whose node value is null, gives
     * share_fetch_nothing. A snapshot with a value that yields no FavInfo gives
     * share_fetch_unreadable.
     */
    public void onResult(String name, m1.W_2 snapshot, String error) {
        FavTransferViewModel viewModel = (FavTransferViewModel) first;
        if (error != null) {
            AppLogger.logf("VMFavInfo download error '%s' %s", name, error);
            viewModel.resetProgress();
            viewModel.setDownloadStatus(R.string.share_fetch_failed);
        }
        int messageId;
        if (snapshot != null) {
            H5.o_2 node = (H5.o_2) snapshot.Y;
            if (node.X.getValue() != null) {
                FavInfo favorite;
                if (snapshot.A()) {
                    // 2: stored as a full string, 3: stored as encoded shifts, 4: stored as single fields
                    int storage;
                    // The layout is chosen by which child exists: "full" wins over "shift", and
                    // "shift" wins over the single-field layout. A snapshot holding both "full"
                    // and "shift" is therefore read as storage 2.
                    if (snapshot.v("full").A()) {
                        storage = 2;
                    } else if (snapshot.v("shift").A()) {
                        storage = 3;
                    } else {
                        storage = 4;
                    }
                    u5.d_2 ref = (u5.d_2) snapshot.Z;
                    if (storage == 2) {
                        // The whole favorite is parsed from one string. When parsing succeeds,
                        // remoteId comes from the snapshot reference and timestamp is set to zero;
                        // a null result leads to share_fetch_unreadable.
                        favorite = FavoriteParser.parseFull((String) snapshot.v("full").P(String.class));
                        if (favorite != null) {
                            favorite.remoteId = ref.q0();
                            favorite.timestamp = 0L;
                        } else {
                            favorite = null;
                        }
                    } else if (storage == 3) {
                        favorite = new FavInfo();
                        Map gameTypes = GameTypes.gameTypesByValue();
                        Integer gameId = (Integer) snapshot.v("game").P(Integer.class);
                        GameType gameType;
                        // The "game" id must be present and must map to a known GameType,
                        // otherwise favorite is null and the unreadable message follows.
                        if (gameId != null && (gameType = (GameType) gameTypes.get(gameId)) != null) {
                            favorite.type = gameType;
                            String shiftText = (String) snapshot.v("shift").P(String.class);
                            ArrayList shifts = null;
                            if (shiftText != null) {
                                try {
                                    ArrayList parsed;
                                    // The shift text is decoded by ShiftCodec and read as JSON,
                                    // and try-with-resources closes both readers. Any exception is
                                    // printed and leaves items null instead of dropping the whole
                                    // favorite.
                                    try (StringReader reader = new StringReader(ShiftCodec.decode(shiftText));
                                            JsonReader jsonReader = new JsonReader(reader)) {
                                        parsed = FavoriteParser.parseShifts(jsonReader);
                                    }
                                    shifts = parsed;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            favorite.items = shifts;
                            favorite.typeLabel = (String) snapshot.v("type").P(String.class);
                            favorite.title = (String) snapshot.v("name").P(String.class);
                            favorite.body = (String) snapshot.v("note").P(String.class);
                            favorite.remoteId = ref.q0();
                        } else {
                            favorite = null;
                        }
                    } else if (storage == 4) {
                        if (node.X.getValue() == null) {
                            AppLogger.log("Favorite favoriteFirebase error: value");
                            favorite = null;
                        } else {
                            GameType defaultGame = GameType.CFGGameFloor_Passer;
                            InteractionType defaultInterval = InteractionType.CFGInte2;
                            TimeLimit defaultTime = TimeLimit.CFGTime30s;
                            // The "game", "interval" and "time" fields must all pass
                            // SnapshotChecks.isMissing as not missing, otherwise favorite is null.
                            // Each id is then mapped through its lookup table. A null id falls
                            // back to the default shown above, while an id absent from its table
                            // yields null.
                            if (!SnapshotChecks.isMissing("game", snapshot) && !SnapshotChecks.isMissing("interval", snapshot)
                                    && !SnapshotChecks.isMissing("time", snapshot)) {
                                Map gameTypes = GameTypes.gameTypesByValue();
                                Map intervals = GameTypes.interactionTypesByValue();
                                Map timeLimits = GameTypes.timeLimitsByValue();
                                Integer gameId = (Integer) snapshot.v("game").P(Integer.class);
                                GameType gameType = gameId != null ? (GameType) gameTypes.get(gameId) : defaultGame;
                                Integer intervalId = (Integer) snapshot.v("interval").P(Integer.class);
                                InteractionType interval = intervalId != null
                                        ? (InteractionType) intervals.get(intervalId) : defaultInterval;
                                Integer timeId = (Integer) snapshot.v("time").P(Integer.class);
                                TimeLimit timeLimit = timeId != null ? (TimeLimit) timeLimits.get(timeId) : defaultTime;
                                Set emptyPasses = Collections.emptySet();
                                Set symbols = Collections.emptySet();
                                // ListTypeIndicator(0) is the type token used to read "pass" and
                                // "symb" as lists.
                                ListTypeIndicator listType = new ListTypeIndicator(0);
                                List passList = (List) snapshot.v("pass").Q(listType);
                                List symbolList = (List) snapshot.v("symb").Q(listType);
                                // The lists are copied into HashSets so that retainAll can remove
                                // entries. Both sets are then cut down to ids found in
                                // SymbolEntry.VALID_IDS; for example, symbols {a, b} with only a
                                // valid leave {a}.
                                Set passes = passList != null ? new HashSet<>(passList) : emptyPasses;
                                if (symbolList != null) {
                                    symbols = new HashSet<>(symbolList);
                                }
                                Set validIds = SymbolEntry.VALID_IDS;
                                passes.retainAll(validIds);
                                symbols.retainAll(validIds);
                                favorite = new FavInfo();
                                // ShiftConfig.delay receives the InteractionType and
                                // ShiftConfig.interval receives the TimeLimit. The filtered
                                // symbols become its items, and this single config is the
                                // favorite's only item.
                                ShiftConfig shiftConfig = new ShiftConfig();
                                shiftConfig.delay = interval;
                                shiftConfig.interval = timeLimit;
                                shiftConfig.items = symbols;
                                favorite.items = Collections.singletonList(shiftConfig);
                                favorite.remoteId = ref.q0();
                                favorite.title = (String) snapshot.v("name").P(String.class);
                                favorite.body = (String) snapshot.v("note").P(String.class);
                                favorite.typeLabel = (String) snapshot.v("type").P(String.class);
                                favorite.type = gameType;
                            } else {
                                favorite = null;
                            }
                        }
                    } else {
                        favorite = null;
                    }
                } else {
                    favorite = null;
                }
                if (favorite != null) {
                    HashMap progress = viewModel.fileProgress;
                    progress.put("querySnap", 1.0F);
                    viewModel.postProgress();
                    // Downloads start only when the filtered item set has between 1 and 998
                    // entries. With 0 items, or 999 and more, the favorite is published directly
                    // below. For example, 3 items and two types from firstTypes(2) start six
                    // requests.
                    Set itemSet = ShiftConfig.collectFilteredItems(favorite.items);
                    if (itemSet.size() >= 1 && itemSet.size() < 999) {
                        // The four collections are emptied before new tasks are added, so entries
                        // left from an earlier fetch do not mix with this one.
                        viewModel.tempFiles.clear();
                        viewModel.downloadTasks.clear();
                        viewModel.fileNames.clear();
                        viewModel.fileUrls.clear();
                        for (String itemId : (Set<String>) ShiftConfig.collectFilteredItems(favorite.items)) {
                            for (int resourceType : FileTypes.firstTypes(2)) {
                                // The key combines the resource type, the shared name and the item
                                // id. Its displayName is the file name looked up under
                                // favorite/<name>, and it is also the progress key.
                                ResourceKey key = new ResourceKey(resourceType, name, itemId);
                                com.google.firebase.storage.i folder = com.google.firebase.storage.e_2.a().c()
                                        .a("favorite").a(name);
                                String displayName = key.displayName;
                                com.google.firebase.storage.i fileRef = folder.a(displayName);
                                d4.i completionSource = new d4.i();
                                // The task holds the file reference and the completion source.
                                // Running it on the O3.a_2.c executor completes
                                // completionSource.a, which is the task that the listeners below
                                // are attached to.
                                Z3.e0_2 metadataTask = new Z3.e0_2();
                                metadataTask.Z = fileRef;
                                metadataTask.i0 = completionSource;
                                Uri fileUri = fileRef.X;
                                // Clearing the path gives the bucket root. Each path is then
                                // reduced to its part after the last '/' (character 47), so
                                // "/favorite/team/x.png" becomes "x.png". A file whose last
                                // segment equals the root's is rejected as bucket root.
                                Uri storageUri = fileUri.buildUpon().path("").build();
                                Preconditions.checkArgument(storageUri != null, "storageUri cannot be null");
                                com.google.firebase.storage.e_2 storage = fileRef.Y;
                                Preconditions.checkArgument(storage != null, "FirebaseApp cannot be null");
                                String rootName = storageUri.getPath();
                                int rootSlash = rootName.lastIndexOf(47);
                                if (rootSlash != -1) {
                                    rootSlash++;
                                    rootName = rootName.substring(rootSlash);
                                }
                                String fileName = fileUri.getPath();
                                int fileSlash = fileName.lastIndexOf(47);
                                if (fileSlash != -1) {
                                    fileSlash++;
                                    fileName = fileName.substring(fileSlash);
                                }
                                if (rootName.equals(fileName)) {
                                    throw new IllegalArgumentException("getMetadata() is not supported at the root of the bucket.");
                                }
                                Object senderDefaults = h6.b_2.d;
                                S4.h_2 firebaseApp = storage.a_3;
                                firebaseApp.b();
                                T5.b_2 authProvider = storage.b;
                                if (authProvider != null) {
                                    S.i.r(authProvider.get());
                                }
                                T5.b_2 appCheckProvider = storage.c;
                                // The app-check provider is optional, and null is passed when it
                                // is absent. The app context and the app-check value build the
                                // object stored in metadataTask.j0 before the task is executed.
                                a5.b_2 appCheck = appCheckProvider != null ? (a5.b_2) appCheckProvider.get() : null;
                                Context appContext = firebaseApp.a;
                                metadataTask.j0 = new h6.b_2(appContext, appCheck);
                                O3.a_2.c.execute(metadataTask);
                                // The task is added to pendingTasks, and its progress entry is set
                                // to 0.0 before the listeners are attached. This way the posted
                                // progress already counts the file while its request is
                                // outstanding.
                                HashSet pendingTasks = viewModel.pendingTasks;
                                d4.r_2 task = completionSource.a;
                                pendingTasks.add(task);
                                progress.put(displayName, 0.0F);
                                viewModel.postProgress();
                                File file = (File) second;
                                // Both the success and the failure listener receive the view
                                // model, the task, the key, the favorite and the File from second.
                                task.e(new DownloadCallback(viewModel, task, key, favorite, file));
                                task.c(new FailureHandler(viewModel, task, key, favorite, file));
                            }
                        }
                        // No status is set here; completion is left to the listeners attached
                        // above.
                        return;
                    }
                    // The favorite becomes the view model's config and is marked as synced, and
                    // progress is reset before it is posted through viewModel.error.
                    viewModel.config = favorite;
                    favorite.synced = true;
                    viewModel.resetProgress();
                    viewModel.error.postValue(favorite);
                    return;
                }
                // A snapshot value that yields no FavInfo ends up here, whichever layout was
                // tried.
                viewModel.resetProgress();
                messageId = R.string.share_fetch_unreadable;
            } else {
                // The node exists but holds no value, which is treated the same as a missing
                // snapshot.
                viewModel.resetProgress();
                messageId = R.string.share_fetch_nothing;
            }
        } else {
            viewModel.resetProgress();
            messageId = R.string.share_fetch_nothing;
        }
        viewModel.setDownloadStatus(messageId);
    }
}
