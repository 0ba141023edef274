/*
 * Runs one of several small actions chosen by an integer kind, each reading its two operands from
 * target and payload and casting them to the types that kind expects. The run switch is the single
 * entry point: its kinds dispatch events, drop a registry entry, forward codec errors and format
 * changes according to the session state, complete futures from providers or callables, release a
 * semaphore or guard after a task, and bind a video-capture use case to a camera provider. Kind 3
 * posts a new task built for kind 4 onto the session's executor, so that pair runs on two threads
 * one after the other. The shown constructor only builds kind 1.
 */
package app.camera.task;

// Kept out of the build: the kinds of ActionTask that no code in the build constructs, moved here
// unchanged from ActionTask.java: the library kinds 0-17 (CameraX encoder callbacks, surfaces,
// Firebase component holders, thread policy, Callable, semaphore, guard) and kind 23 (a CameraX
// video-capture binding whose only constructor, SymbolRepository(PreviewConfig), is out of the build too).

import app.activity.DispatchTask;
import app.activity.Dispatcher;
import app.activity.ViewOwner;

import app.camera.Message;
import app.camera.PreviewConfig;

import app.camera.impl.TaskKey;

import app.camera.video.StateNames;

import app.camera.view.TextureViewImpl;

import app.event.ChangeEvent;

import app.executor.SemaphoreTask;
import app.executor.Sink;
import app.executor.ThreadConfig;

import app.future.Completer;

import app.holder.ProvidableHolder;
import app.holder.SetHolder;

import app.intent.IntentResult;

import app.log.Logger;

import app.provide.Callback;
import app.provide.Provided;

import app.state.StateMapper;

import app.support.Provider;

import app.sync.Guard;

import app.tasks.CancelableTask;

import app.camera.SingleSelection;
import app.camera.UseCaseFactory;

import app.camera.config.Lazy;

import app.camera.impl.Binding;
import app.camera.impl.CaptureType;
import app.camera.impl.Connection;
import app.camera.impl.RunnableTask;
import app.camera.impl.UseCaseBuilder;

import app.camera.lifecycle.CameraBinder;

import app.camera.video.Mode;
import app.camera.video.PreviewUseCase;
import app.camera.video.Stream;
import app.camera.video.UseCaseKey;
import app.camera.video.VideoRecorder;
import app.camera.video.VideoSpec;
import app.camera.video.VideoSpecFactory;

import app.config.Option;

import app.favorite.SafeViewModelProvider;
import app.favorite.SymbolRepository;

import app.select.Combiner;

import app.support.SpecBuilder;

import app.task.PendingResult;

import logging.AppLogger;

import java.util.Arrays;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Process;
import android.os.StrictMode;
import android.view.Surface;

import androidx.camera.view.PreviewView;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

final class ActionTaskLibrary {
    /**
     * Selects the branch in run; a value outside 0-17 and 23 matches no case, so run returns
     * without doing anything.
     */
    public final int kind;
    /**
     * Target is the object acted on and payload its argument; both are untyped, so a mismatched
     * pair fails with a ClassCastException inside run, not at construction.
     */
    public final Object target;
    public final Object payload;

    /**
     * The registry goes into payload and the key into target, which is the pair that case 1 casts
     * and uses to remove the key from the registry's task map.
     */
    public ActionTask(TaskRegistry registry, TaskKey key) {
        this.kind = 1;
        this.payload = registry;
        this.target = key;
    }

    public void run() {
        switch (kind) {
            case 0:
                ((TaskKey) target).dispatch((ChangeEvent) payload);
                return;
            case 1:
                TaskRegistry registry = (TaskRegistry) payload;
                Map tasks = registry.tasks;
                // Removing an absent key from a Map leaves it unchanged, so running this task
                // twice has no further effect.
                tasks.remove(target);
                return;
            case 2:
                CodecSession session = ((CodecCallbackHolder) target).session;
                // Codec errors are reported only while the state maps to 1 through 6; 0, 7 and 8
                // drop them, and any other value throws with the state's name.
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
                        // The report gets code 1 together with the exception's message and the
                        // exception itself.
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
                // A format change that arrives after the reset flag is set is only logged and
                // never reaches the listener.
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
                            // they come from the same moment; the post itself happens outside the
                            // lock.
                            synchronized (holder.session.lock) {
                                listener = holder.session.listener;
                                executor = holder.session.executor;
                            }
                            try {
                                // The new task is constructed from the listener, the number 4 and
                                // the format, the same operand types that case 4 casts.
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
                // Wraps the format in a Message and hands it to onMessage on the thread that runs
                // this task.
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
                // Any Exception from get fails the completer instead of completing it, so a
                // failing provider still settles the future.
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
                // The dispatcher is wrapped, together with 0 and the owner, in a DispatchTask that
                // is registered on the owner's registry.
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
                // Config and surface are cleared only when the stored config is the same instance
                // as the payload, so a release for an older config leaves the current one in
                // place; the pending job is cancelled in both cases.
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
                // provide may run once: a state that is no longer UNSET throws before any lock is
                // taken.
                if (providableHolder.state != ProvidableHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Callback callback;
                // The callback is taken and cleared under the holder's lock, and state is set in
                // the same block; the callback is then invoked outside the lock.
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
                    // While ready is null, the Provided wrapper itself is queued in pending; once
                    // ready exists, the unwrapped value from get is added to ready instead.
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
                // Priority and the optional policy are set on the current thread before the
                // payload runs, so they stay in effect for anything that runs later on that
                // thread.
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
                    // Works like case 8 but calls the Callable, and the sink that receives the
                    // result or the exception is held in the ValueHolder's value.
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
                try {
                    // The finally block returns the permit and calls afterRun even when the
                    // runnable throws.
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    semaphoreTask.afterRun();
                }
            case 17:
                Runnable runnable2 = (Runnable) payload;
                Guard guard = (Guard) target;
                try {
                    runnable2.run();
                    return;
                } finally {
                    // The guard is released whether the runnable returns or throws.
                    guard.release();
                }
            case 23:
                PendingResult pendingResult = (PendingResult) payload;
                SymbolRepository symbolRepository = (SymbolRepository) target;
                // The camera selection is made first, with false passed to selectCamera.
                SingleSelection selection = symbolRepository.selectCamera(false);
                // Three streams and the default mode are combined into the value that later
                // replaces the spec's first field.
                Combiner combiner = Combiner.combine(Arrays.asList(Stream.PRIMARY, Stream.SECONDARY, Stream.TERTIARY), Mode.DEFAULT);
                Option option = VideoRecorder.DEFAULT_OPTION;
                SafeViewModelProvider specHolder = VideoSpecFactory.create();
                VideoSpec videoSpec = (VideoSpec) specHolder.spec;
                // A spec holder with no video spec stops the whole binding with an
                // IllegalStateException, before anything is stored.
                if (videoSpec == null) {
                    throw new IllegalStateException("Property \"videoSpec\" has not been set");
                }
                // Copies all four fields of the current spec, then overwrites first with the
                // combiner, so only that field differs in the rebuilt spec.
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
                // The video-capture type is put under the default connection in the factory's
                // builder before the builder is turned into a use case.
                builder.put(binding, captureType);
                Lazy lazy = new Lazy(UseCaseBuilder.toUseCase(builder));
                PreviewUseCase configured = new PreviewUseCase(lazy);
                // The use case is stored on the repository first, and bindToLifecycle reads it
                // back from there.
                symbolRepository.useCase = configured;
                try {
                    // unbindAll runs before bindToLifecycle, which receives the repository's
                    // executor, the selection and the stored use case.
                    CameraBinder cameraProvider = (CameraBinder) pendingResult.get();
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle((androidx.lifecycle.v_2) symbolRepository.executor, selection, (PreviewUseCase) symbolRepository.useCase);
                    return;
                } catch (Exception e7) {
                    String str2 = "Preview loadPreview " + e7.getMessage();
                    AppLogger.debug(str2);
                    return;
                }
        }
    }
}
