package app.camera.task;

import app.activity.DispatchTask;
import app.activity.Dispatcher;
import app.activity.ViewOwner;

import app.camera.Message;
import app.camera.PreviewConfig;
import app.camera.SingleSelection;
import app.camera.UseCaseFactory;

import app.camera.config.Lazy;

import app.camera.impl.Binding;
import app.camera.impl.CaptureType;
import app.camera.impl.Connection;
import app.camera.impl.RunnableTask;
import app.camera.impl.TaskKey;
import app.camera.impl.UseCaseBuilder;

import app.camera.lifecycle.CameraBinder;

import app.camera.video.Mode;
import app.camera.video.PreviewUseCase;
import app.camera.video.StateNames;
import app.camera.video.Stream;
import app.camera.video.UseCaseKey;
import app.camera.video.VideoRecorder;
import app.camera.video.VideoSpec;
import app.camera.video.VideoSpecFactory;

import app.camera.view.TextureViewImpl;

import app.config.Option;

import app.db.Database;
import app.db.SqlQuery;
import app.db.cursor.CursorColumns;
import app.db.query.DbQueries;

import app.debug.AppLogger;

import app.event.ChangeEvent;

import app.executor.SemaphoreTask;
import app.executor.Sink;
import app.executor.ThreadConfig;

import app.favorite.AudioPool;
import app.favorite.CameraPreview2;
import app.favorite.Card;
import app.favorite.DatabaseTask;
import app.favorite.FavInfo;
import app.favorite.FavInfoViewModel;
import app.favorite.FavItem;
import app.favorite.FavoriteTask;
import app.favorite.FavoriteViewModel2;
import app.favorite.FavoriteViewModel3;
import app.favorite.LocalFile;
import app.favorite.PermissionRequest;
import app.favorite.PreviewViewModel;
import app.favorite.RecordViewModel;
import app.favorite.RecordingFileObserver;
import app.favorite.SafeViewModelProvider;
import app.favorite.ShiftConfig;
import app.favorite.SymbolEntry;
import app.favorite.SymbolRepository;

import app.future.Completer;

import app.holder.ProvidableHolder;
import app.holder.SetHolder;

import app.intent.IntentResult;

import app.listener.Listener;

import app.log.Logger;

import app.provide.Callback;
import app.provide.Provided;

import app.select.Combiner;

import app.sound.SoundFileHolder;

import app.source.Source;

import app.state.StateMapper;

import app.support.Provider;
import app.support.SpecBuilder;

import app.sync.Guard;

import app.tasks.CancelableTask;

import app.task.PendingResult;

import app.update.Update;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.CountDownTimer;
import android.os.FileObserver;
import android.os.Process;
import android.os.StrictMode;
import android.view.Surface;

import androidx.camera.view.PreviewView;

import com.bumptech.glide.c_2;

import eu.dalvifen.floorball.MoreDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

/** Runnable that performs one of several small actions, chosen by kind, on a target and a payload. */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(). Each kind fixes the types that target and payload are cast to,
     * so a mismatched pair fails with ClassCastException only when the task runs. Kinds 0 to 28
     * have their own branches, and any other value is treated as a recording file change.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Makes a kind 1 task. Here the registry goes into payload and the key into target, which is
     * the reverse of the argument order. When run, it removes the key from the registry's task
     * map.
     */
    public ActionTask(TaskRegistry registry, TaskKey key) {
        this.kind = 1;
        this.payload = registry;
        this.target = key;
    }

    public ActionTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((TaskKey) target).dispatch((ChangeEvent) payload);
                return;
            case 1:
                TaskRegistry registry = (TaskRegistry) payload;
                Map tasks = registry.tasks;
                tasks.remove(target);
                return;
            case 2:
                CodecSession session = ((CodecCallbackHolder) target).session;
                // A codec error is reported only in states with ordinals 1 to 6. States 0, 7 and 8
                // drop it without a trace, and any ordinal outside 0 to 8 throws.
                switch (StateMapper.ordinal(session.state)) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        MediaCodec.CodecException e = (MediaCodec.CodecException) payload;
                        session.report(1, e.getMessage(), e);
                        break;
                    case 7:
                    case 8:
                        break;
                    default:
                        throw new IllegalStateException("Unknown state: ".concat(StateNames.name(session.state)));
                }
                return;
            case 3:
                CodecCallbackHolder holder = (CodecCallbackHolder) target;
                MediaFormat format = (MediaFormat) payload;
                // Once the holder has been reset, a late format change is logged and dropped
                // instead of being forwarded.
                if (holder.reset) {
                    Logger.warn(holder.session.tag, "Receives onOutputFormatChanged after codec is reset.");
                } else {
                    CodecListener listener;
                    Executor executor;
                    switch (StateMapper.ordinal(holder.session.state)) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // Listener and executor are read together under the session lock so
                            // the pair is consistent. The post happens after the lock is released,
                            // so an executor that runs tasks inline does not call the listener
                            // while the lock is held.
                            synchronized (holder.session.lock) {
                                listener = holder.session.listener;
                                executor = holder.session.executor;
                            }
                            try {
                                // The listener gets the format in a new kind 4 task on the
                                // session's executor, wrapped in a Message with code 16.
                                executor.execute(
                                        new ActionTask(listener, 4, format));
                            } catch (RejectedExecutionException e2) {
                                Logger.error(holder.session.tag, "Unable to post to the supplied executor.", e2);
                            }
                            break;
                        default:
                            throw new IllegalStateException(
                                    "Unknown state: ".concat(StateNames.name(holder.session.state)));
                    }
                }
                return;
            case 4:
                Message message = new Message(16, (MediaFormat) payload);
                ((CodecListener) target).onMessage(message);
                return;
            case 5:
                ((CodecListener) target).onFrame((Frame) payload);
                return;
            case 6:
                ((SurfaceTarget) target).setSurface((Surface) payload);
                return;
            case 7:
                IntentResult.handleIntent((Intent) payload);
                return;
            case 8:
                Completer completer = (Completer) payload;
                Provider provider = (Provider) target;
                // An exception from get() or from complete() is passed to fail() and does not
                // propagate.
                try {
                    Object o = provider.get();
                    completer.complete(o);
                    return;
                } catch (Exception e3) {
                    completer.fail(e3);
                    return;
                }
            case 9:
                ViewOwner viewOwner = (ViewOwner) target;
                Dispatcher dispatcher = (Dispatcher) payload;
                int flags = ViewOwner.flags;
                DispatchTask event = new DispatchTask(dispatcher, 0, viewOwner);
                viewOwner.registry.register(event);
                return;
            case 10:
                ((PreviewView) ((ValueHolder) target).value).s0.c((PreviewConfig) payload);
                return;
            case 11:
                TextureViewImpl impl = (TextureViewImpl) target;
                PreviewConfig previewConfig = (PreviewConfig) payload;
                PreviewConfig previewConfig2 = impl.config;
                // Config and surface are cleared only if the config being released is still the
                // installed one, so a newer config survives. A pending job is cancelled in either
                // case.
                if (previewConfig2 != null && previewConfig2 == previewConfig) {
                    impl.config = null;
                    impl.surface = null;
                }
                CancelableTask job = impl.job;
                if (job != null) {
                    job.cancel();
                    impl.job = null;
                }
                return;
            case 12:
                ProvidableHolder providableHolder = (ProvidableHolder) target;
                Provided provided = (Provided) payload;
                // This check reads state outside the lock, and a second call throws before the
                // callback is touched. The callback is then detached and the state set under the
                // holder's lock, and the callback is invoked only after the lock is released.
                if (providableHolder.state != ProvidableHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Callback callback;
                synchronized (providableHolder) {
                    callback = providableHolder.pendingCallback;
                    providableHolder.pendingCallback = null;
                    providableHolder.state = provided;
                }
                callback.accept(provided);
                return;
            case 13:
                SetHolder setHolder = (SetHolder) target;
                Provided provided2 = (Provided) payload;
                Object value = provided2;
                synchronized (setHolder) {
                    Set set;
                    // While ready is null, the Provided object itself is queued in pending. Once
                    // ready is set, its value is resolved with get() and stored instead, and get()
                    // runs while the holder's lock is held.
                    if (setHolder.ready == null) {
                        set = setHolder.pending;
                    } else {
                        set = setHolder.ready;
                        value = provided2.get();
                    }
                    set.add(value);
                }
                return;
            case 14:
                ThreadConfig config = (ThreadConfig) target;
                // Priority and policy are applied to the current thread before the wrapped
                // runnable runs, so it runs under both. A null policy leaves the thread's existing
                // policy in place.
                Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) payload).run();
                return;
            case 15:
                Callable callable = (Callable) target;
                ValueHolder holder2 = (ValueHolder) payload;
                try {
                    Object o2 = callable.call();
                    ((Sink) holder2.value).complete(o2);
                    return;
                } catch (Exception e4) {
                    ((Sink) holder2.value).fail(e4);
                    return;
                }
            case 16:
                Runnable runnable = (Runnable) payload;
                SemaphoreTask semaphoreTask = (SemaphoreTask) target;
                Semaphore semaphore = semaphoreTask.semaphore;
                // The permit is released and afterRun() is called even if the runnable throws,
                // with release() first.
                try {
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    semaphoreTask.afterRun();
                }
            case 17:
                Runnable runnable2 = (Runnable) payload;
                Guard guard = (Guard) target;
                // The guard is released whether or not the runnable throws.
                try {
                    runnable2.run();
                    return;
                } finally {
                    guard.release();
                }
            case 18:
                Source source2 = (Source) target;
                int i = source2.position();
                Object listener2 = payload;
                ((Listener) listener2).onValue(i);
                return;
            case 19:
                ((AudioPool) target).playSound((String) payload);
                return;
            case 20:
                FavoriteViewModel2 viewModel2 = (FavoriteViewModel2) target;
                List list = (List) payload;
                viewModel2.results.i(FavInfo.fromEntities(list));
                return;
            case 21:
                SoundFileHolder soundFileHolder = (SoundFileHolder) target;
                File file = (File) soundFileHolder.file;
                // The list is published only while the sound file still exists. Otherwise it is
                // discarded and the live data keeps its previous value.
                if (file.exists()) {
                    Object liveData = soundFileHolder.liveData;
                    List list2 = (List) payload;
                    ((androidx.lifecycle.F_2) liveData).i(soundFileHolder.buildInfos(list2));
                    return;
                }
                return;
            case 22:
                String str = (String) payload;
                CameraPreview2 cameraPreview2 = (CameraPreview2) target;
                try {
                    // A SecurityException is logged with its message and any other failure with a
                    // fixed text. Neither propagates, so a failed open leaves no camera opened by
                    // this call.
                    cameraPreview2.cameraManager.openCamera(str, cameraPreview2.stateCallback, cameraPreview2.backgroundHandler);
                    return;
                } catch (SecurityException e5) {
                    StringBuilder sb = new StringBuilder("cameraOpen SecurityException ");
                    sb.append(e5.getMessage());
                    String s = sb.toString();
                    CameraPreview2.logError(s);
                    e5.printStackTrace();
                    return;
                } catch (Exception e6) {
                    String s2 = "cameraOpen";
                    CameraPreview2.logError(s2);
                    e6.printStackTrace();
                    return;
                }
            case 23:
                PendingResult pendingResult = (PendingResult) payload;
                SymbolRepository symbolRepository = (SymbolRepository) target;
                SingleSelection selection = symbolRepository.selectCamera(false);
                Combiner combiner = Combiner.combine(Arrays.asList(Stream.PRIMARY, Stream.SECONDARY, Stream.TERTIARY), Mode.DEFAULT);
                Option option = VideoRecorder.DEFAULT_OPTION;
                SafeViewModelProvider specHolder = VideoSpecFactory.create();
                VideoSpec videoSpec = (VideoSpec) specHolder.spec;
                // The factory must have set a spec. Its four fields are copied into a fresh
                // builder, and then first is replaced by the combiner of the three streams.
                if (videoSpec == null) {
                    throw new IllegalStateException("Property \"videoSpec\" has not been set");
                }
                SpecBuilder builder2 = new SpecBuilder();
                builder2.first = videoSpec.first;
                builder2.second = videoSpec.second;
                builder2.third = videoSpec.third;
                builder2.fourth = videoSpec.fourth;
                builder2.first = combiner;
                specHolder.spec = builder2.build();
                VideoRecorder videoRecorder = new VideoRecorder(specHolder.build(), option, option);
                UseCaseKey defaultKey = PreviewUseCase.DEFAULT;
                UseCaseFactory factory = new UseCaseFactory(videoRecorder);
                RunnableTask builder = factory.builder;
                CaptureType captureType = CaptureType.VIDEO_CAPTURE;
                Binding binding = Connection.DEFAULT;
                builder.put(binding, captureType);
                Lazy lazy = new Lazy(UseCaseBuilder.toUseCase(builder));
                PreviewUseCase configured = new PreviewUseCase(lazy);
                // The use case is stored on the repository before the provider future is read, so
                // it is kept even when binding fails.
                symbolRepository.useCase = configured;
                try {
                    CameraBinder cameraProvider = (CameraBinder) pendingResult.get();
                    // Earlier bindings are removed before the new use case is bound.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle((androidx.lifecycle.v_2) symbolRepository.executor, selection, (PreviewUseCase) symbolRepository.useCase);
                    return;
                } catch (Exception e7) {
                    String str2 = "Preview loadPreview " + e7.getMessage();
                    AppLogger.debug(str2);
                    return;
                }
            case 24:
                Logger.info(((FavoriteViewModel3) target).config, (Update) payload);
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
                // Any previous observer is stopped and cleared before the event is posted. A file
                // that does not exist is posted as a null event.
                if (fileObserver != null) {
                    fileObserver.stopWatching();
                    previewViewModel.observer = null;
                }
                File file2 = (File) payload;
                LocalFile event2 = null;
                if (file2.exists()) {
                    event2 = new LocalFile(file2);
                }
                LocalFile fileEvent = event2;
                previewViewModel.events.i(fileEvent);
                return;
            case 27:
                FavInfoViewModel infoViewModel = (FavInfoViewModel) target;
                SymbolRepository localRepository = infoViewModel.repository;
                Set idSet = (Set) payload;
                List entries = localRepository.findByIds(idSet);
                SymbolRepository repository = infoViewModel.repository;
                List symbols = repository.findByIds(idSet);
                SoundFileHolder fileHolder = (SoundFileHolder) repository.listener;
                List data = fileHolder.buildInfos(symbols);
                // Deletions are queued, one database task per entry, and the files of each card
                // are handled only when buildInfos returns non-null. Cards with no data, or with a
                // null thumbnail or file, are skipped for that part.
                if (data != null) {
                    java.util.Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        SymbolEntry entry = (SymbolEntry) iterator.next();
                        DatabaseTask removeTask = new DatabaseTask(repository, entry, 0);
                        MoreDatabase.executor.execute(removeTask);
                    }
                    java.util.Iterator iterator2 = data.iterator();
                    while (iterator2.hasNext()) {
                        Card metadata = (Card) iterator2.next();
                        SoundFileHolder fileHolder2 = metadata.data;
                        File thumbFile = fileHolder2 == null ? null : (File) fileHolder2.thumbFile;
                        File buf = fileHolder2 == null ? null : (File) fileHolder2.file;
                        if (thumbFile != null) {
                            c_2.j(thumbFile);
                        }
                        if (buf != null) {
                            c_2.j(buf);
                        }
                    }
                    return;
                }
                return;
            case 28:
                FavoriteViewModel2 favViewModel = (FavoriteViewModel2) target;
                PermissionRequest permissionRequest = favViewModel.repository;
                SqlQuery statement = SqlQuery.acquire(0, "SELECT * FROM FavEntity");
                Database database = (Database) permissionRequest.activity;
                // The thread check runs before the query.
                database.checkThread();
                Cursor cursor = DbQueries.query(database, statement);
                ArrayList arrayList;
                // The cursor is closed and the statement released even if a column lookup throws.
                // A null json column yields an item whose json is null.
                try {
                    int i2 = CursorColumns.indexOrThrow(cursor, "id");
                    int i3 = CursorColumns.indexOrThrow(cursor, "json");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(i2);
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
                    // Each stored row is converted on its own. Only rows where removeFromAll
                    // reports a change are saved again, each through its own task on the database
                    // executor.
                    FavInfo list3 = (FavInfo) FavInfo.fromEntities(Collections.singletonList(stored)).iterator().next();
                    java.util.List items = list3.items;
                    boolean changed = ShiftConfig.removeFromAll(param2, items);
                    if (changed) {
                        FavItem updated = list3.toEntity();
                        FavoriteTask saveTask = new FavoriteTask(favViewModel, updated, 2);
                        MoreDatabase.executor.execute(saveTask);
                    }
                }
                return;
            default:
                // Any kind other than 0 to 28 reaches this branch.
                RecordingFileObserver recordingFileObserver = (RecordingFileObserver) target;
                File newFile = (File) payload;
                RecordViewModel.onFileChanged(recordingFileObserver.recorder, newFile);
                return;
        }
    }
}
