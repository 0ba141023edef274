/*
 * Runs one of several jobs picked by kind, reading its inputs from the four untyped slots first to
 * fourth, which each case casts to its own types. Case 0 dispatches a capture config and reports
 * the outcome to a callback. Case 1 releases a preview surface and clears the texture view's
 * matching state. Case 6 waits on a surface key's task combined with a fallback. Cases 7 to 9
 * relay camera2 capture events. Case 10 schedules a transport event. Any other kind hands a
 * request to a handler.
 */
package app.tasks;

import app.backend.Backend;
import app.callback.ResultCallback;
import app.camera.CaptureConfig;
import app.camera.PreviewConfig;
import app.completion.Completer;
import app.core.TaskState;
import app.encoding.ContextEncoder;
import app.event.EventContext;
import app.event.EventRecord;
import app.groups.TaskGroup;
import app.groups.TaskGroups;
import app.handler.EventHandler;
import app.handler.Request;
import app.handler.Response;
import app.ids.IdHolder;
import app.jobs.EventScheduler;
import app.logging.TraceLog;
import app.preview.TextureViewImpl;
import app.runtime.TransportRuntime;
import app.session.CallbackHolder;
import app.session.CameraSession;
import app.session.SurfaceKey;
import app.task.TaskHandle;

/**
 * Library kinds (camera2 and CameraX callbacks, datatransport scheduling, a request handler) that R8
 * had merged into {@link TaskRunner}; no app code builds them. Kept out of the build.
 */
final class TaskRunnerLibrary {
    /**
     * What a slot holds depends on kind, so a slot filled for one kind but read under another
     * throws ClassCastException at its cast; kinds other than 0, 1 and 6 to 10 all reach the
     * default branch.
     */
    void run() {
        switch(this.kind) {
            case 0: {
                CaptureConfig captureConfig = (CaptureConfig)second;
                SessionInfo sessionInfo = (SessionInfo)third;
                ResultCallback callback = (ResultCallback)fourth;
                ((CameraController)first).getClass();
                try {
                    ((CameraController)first).dispatcher.dispatch(captureConfig, sessionInfo);
                    callback.notifySuccess(null);
                }
                catch(RuntimeException runtimeException) {
                    callback.notifyError(runtimeException);
                }
                return;
            }
            case 1: {
                TextureViewImpl textureView = (TextureViewImpl)first;
                textureView.getClass();
                TraceLog.debug("TextureViewImpl", "Safe to release surface.");
                ScheduledTask scheduledTask = textureView.scheduledTask;
                // The pending task is cancelled and its field cleared before the surface is
                // released.
                if(scheduledTask != null) {
                    scheduledTask.cancel();
                    textureView.scheduledTask = null;
                }
                ((Surface)second).release();
                // Both fields are compared by identity and cleared only if they still hold the
                // handle and config this job was made with, so a newer one set in the meantime is
                // kept.
                if(textureView.taskHandle == ((TaskHandle)third)) {
                    textureView.taskHandle = null;
                }
                if(textureView.previewConfig == ((PreviewConfig)fourth)) {
                    textureView.previewConfig = null;
                }
                return;
            }
            case 6: {
                CameraSession session = (CameraSession)first;
                // The key leaves the pending set before its task is looked up.
                session.pendingKeys.remove(((SurfaceKey)second));
                TaskHandle handle = session.getTask(((SurfaceKey)second));
                TaskState state = (TaskState)third;
                state.prepare();
                // The group combines the key's task with a single task wrapping the state's
                // fallback, and the fourth slot's Runnable is run through it on the executor from
                // b_2.o().
                TaskGroup group = TaskGroups.combine(Arrays.asList(new TaskHandle[]{handle, TaskGroups.single(state.fallback)}));
                group.run(((Runnable)fourth), android.support.v4.media.session.b_2.o());
                return;
            }
            case 7: {
                ((CameraCaptureSession.CaptureCallback)((CallbackHolder)first).callback).onCaptureCompleted(((CameraCaptureSession)second), ((CaptureRequest)third), ((TotalCaptureResult)fourth));
                return;
            }
            case 8: {
                ((CameraCaptureSession.CaptureCallback)((CallbackHolder)first).callback).onCaptureProgressed(((CameraCaptureSession)second), ((CaptureRequest)third), ((CaptureResult)fourth));
                return;
            }
            case 9: {
                ((CameraCaptureSession.CaptureCallback)((CallbackHolder)first).callback).onCaptureFailed(((CameraCaptureSession)second), ((CaptureRequest)third), ((CaptureFailure)fourth));
                return;
            }
            case 10: {
                TransportRuntime runtime = (TransportRuntime)first;
                EventRecord record = (EventRecord)second;
                Completer completer = (Completer)third;
                EventContext eventContext = (EventContext)fourth;
                runtime.getClass();
                try {
                    Backend backend = runtime.backends.get(record.name);
                    // An unregistered backend name, say "x", logs "Transport backend 'x' is not
                    // registered", completes the completer with that IllegalArgumentException, and
                    // schedules nothing.
                    if(backend == null) {
                        String message = "Transport backend \'" + record.name + "\' is not registered";
                        TransportRuntime.logger.warning(message);
                        completer.complete(new IllegalArgumentException(message));
                    }
                    else {
                        EventContext encoded = ((ContextEncoder)backend).encode(eventContext);
                        ((EventScheduler)runtime.scheduler).schedule(new ScheduledTask(runtime, record, encoded, 7));
                        completer.complete(null);
                    }
                }
                catch(Exception exception) {
                    // An exception from lookup, encoding or scheduling is logged and handed to the
                    // completer in place of success.
                    TransportRuntime.logger.warning("Error scheduling event " + exception.getMessage());
                    completer.complete(exception);
                }
                return;
            }
            default: {
                ((EventHandler)second).handle(((IdHolder)first).id, ((Request)third), ((Response)fourth));
                return;
            }
        }
    }
}
