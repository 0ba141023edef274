/*
 * Runs one of many unrelated jobs chosen by the integer kind, reading that job's inputs from the
 * untyped payload and target fields that the constructors fill. Each kind casts those two fields
 * to its own types, so a caller must pair a kind with matching objects, or the cast throws
 * ClassCastException when run() reaches it. Most jobs act on state held by the target, such as a
 * serial executor's queue and worker state, a recorder's trigger queue, or a listener holder
 * guarded by its lock object. The serial-executor worker (kind 19) reuses payload for the task it
 * is running, which toString() then reports.
 */
package app.task;

import app.camera.Consumer;
import app.favorite.SafeViewModelProvider;

import api.ClientSession;

import audio.SoundFileHolder;

import auth.SignInReply;

import binder.BaseProxy;

import blocking.BlockingFutures;

import callbacks.TriggerRegistration;

import client.ApiClient;

import common.AccountAccessor;
import common.AccountAccessorStub;
import common.AccountResponse;
import common.BinderProxy;
import common.Checks;

import concurrent.ResultCompleter;

import connection.SocketConnection;

import engine.CallbackEntry;
import engine.CallbackFailure;
import engine.CallbackList;
import engine.LoadJob;
import engine.LoadedResource;

import errors.IpcException;

import executor.SerialExecutor;

import executors.ExecutorPool;

import frames.Frame;

import futures.CameraTask;
import futures.CameraTaskBuilder;
import futures.FutureHelpers;

import helpers.Camera2Helper;

import jobs.ServiceJob;

import keys.Key;

import lifecycle.ActivityTracker;

import measurement.AppMetadata;
import measurement.Camera2Session;
import measurement.ConditionalProperty;
import measurement.DataStore;
import measurement.EventParcel;
import measurement.EventRecorder;
import measurement.Flags;
import measurement.Logger;
import measurement.MeasurementApp;
import measurement.MeasurementService;
import measurement.ReferrerClient;
import measurement.ReferrerConnection;
import measurement.Scheduler;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.TriggerUri;
import measurement.UserAttribute;
import measurement.Utils;

import messages.Message;

import messaging.IpcConnection;
import messaging.IpcRequest;

import pipeline.Dispatcher;

import recycler.ChangeAnimator;
import recycler.ChangeListener;
import recycler.ChangeRecord;
import recycler.RunnableTask;

import request.LoadRequest;
import request.ResultCallback;

import requests.RequestExecutor;

import routing.Constants;
import routing.Exchange;
import routing.FrameHandler;
import routing.Router;

import signin.SignInHandler;

import socket.SocketError;

import states.StateNames;

import status.ConnectResult;

import tasks.CompleteListener;
import tasks.ContinuationStep;
import com.google.android.gms.tasks.OnFailureListener;
import tasks.ListenerHolder;
import tasks.PendingTask;
import tasks.TaskExecutionException;
import tasks.TaskResult;

import threads.ThreadConfig;

import android.app.Application;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

public final class MultiTaskRunnable implements Runnable {

    // selects which task run() performs
    public final int kind;

    /**
     * Input whose type depends on kind; for kind 19 it instead holds the task the worker is
     * running, and is null between tasks.
     */
    public Object payload;

    /**
     * Object the job acts on or reads from; its type also depends on kind.
     */
    public Object target;

    /**
     * Kind 10 leaves both fields null, so payload (the recorder) and target (the trigger list)
     * must be assigned before run(), which casts and dereferences them.
     */
    public MultiTaskRunnable() {
        kind = 10;
    }

    /**
     * Prepares the referrer lookup of kind 7: the referrer interface goes to payload and the
     * connection, which supplies the package name and client, goes to target.
     */
    public MultiTaskRunnable(ReferrerConnection connection, I_2 referrerService, ServiceConnection serviceConnection) {
        kind = 7;
        payload = referrerService;
        target = connection;
    }

    /**
     * Kind 19 starts with a null payload, so toString() reports the executor's worker state until
     * the worker takes a task.
     */
    public MultiTaskRunnable(SerialExecutor executor) {
        kind = 19;
        target = executor;
    }

    /**
     * General form used for every kind that has no dedicated constructor.
     */
    public MultiTaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same assignments as the general form with target given first; the boolean does not change
     * any field.
     */
    public MultiTaskRunnable(Object target, Object payload, int kind, boolean targetFirst) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each case returns or throws, so only one job runs per call; cases 21 and 25 use break,
        // which has the same effect because nothing follows the switch.
        switch (kind) {
            case 0: {
                // Gets the registration future's result; an ExecutionException is unwrapped to its
                // cause before being reported, while any other throwable is reported as is, and in
                // both cases the recorder state below is left untouched.
                TriggerRegistration task = (TriggerRegistration) target;
                Future future = (Future) payload;
                try {
                    BlockingFutures.getResult(future);
                }
                catch (ExecutionException executionException) {
                    task.onFailure(executionException.getCause());
                    return;
                }
                catch (Throwable throwable) {
                    task.onFailure(throwable);
                    return;
                }

                EventRecorder service = (EventRecorder) task.recorder;
                service.checkOnWorkerThread();
                // Read on the worker thread, which the check above enforces, so the trigger fields
                // below are changed from one thread.
                boolean registrationEnabled =
                        ((MeasurementApp) service.host).config.isFlagEnabled(null, Flags.triggerRegistration);
                TriggerUri trigger = (TriggerUri) task.trigger;

                // With the flag on, the trigger's timestamp is stored under its source, so case 10
                // later skips a trigger with that source whose timestamp is not newer; the backoff
                // returns to 1 and the next queued trigger is started.
                if (registrationEnabled) {
                    SparseArray<Long> timestamps = service.preferences().loadTriggerTimestamps();
                    timestamps.put(trigger.source, trigger.timestamp);
                    service.preferences().saveTriggerTimestamps(timestamps);
                    service.registeringTrigger = false;
                    service.triggerBackoff = 1;
                    service.log().verbose.logValue("Successfully registered trigger URI", trigger.uri);
                    service.processTriggerQueue();
                    return;
                }
                // With the flag off, no timestamp is stored, but the in-progress mark is still
                // cleared so that processing the queue can move on to the next trigger.
                service.registeringTrigger = false;
                service.processTriggerQueue();

                Logger logger = service.log();
                String uri = trigger.uri;
                logger.verbose.logValue("registerTriggerAsync ran. uri", uri);
                return;
            }
            // Hands target to the consumer held in payload.
            case 1:
                ((Consumer) payload).accept(target);
                return;
            case 2: {
                // Runs as a request timeout: only a request still present under its id in the
                // connection's pending map is failed.
                IpcConnection connection = (IpcConnection) payload;
                int requestId = ((IpcRequest) target).requestId;
                // Holding the connection lock makes the lookup and removal one step, so a response
                // handled under the same lock cannot also complete the request.
                synchronized (connection) {
                    IpcRequest request = (IpcRequest) connection.pendingRequests.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        connection.pendingRequests.remove(requestId);
                        request.fail(new IpcException("Timed out waiting for response", null));
                        // Called after the removal so that the idle check sees the map without
                        // this request.
                        connection.releaseIfIdle();
                    }
                    return;
                }
            }
            // Passes the input future's outcome to the task's completer: a value is set, a
            // cancellation cancels the task without interrupting it, and an ExecutionException
            // sets its cause; the finally block clears inputFuture after every outcome.
            case 3:
                try {
                    CameraTask task = (CameraTaskBuilder) target;
                    Object result = FutureHelpers.awaitResult((ResultFuture) payload);

                    ResultCompleter callback = task.completer;
                    if (callback != null) {
                        callback.set(result);
                    }
                }
                catch (CancellationException e) {
                    ((CameraTaskBuilder) target).cancel(false);
                }
                catch (ExecutionException e) {
                    CameraTask task = (CameraTaskBuilder) target;
                    Throwable cause = e.getCause();
                    ResultCompleter callback = task.completer;
                    if (callback != null) {
                        callback.setException(cause);
                    }
                }
                finally {
                    ((CameraTaskBuilder) target).inputFuture = null;
                }
                return;
            case 4: {
                // Holds 1 when the sign-in result code is 0 and 0 otherwise, and is used only as a
                // boolean.
                int succeeded;
                SignInReply reply = (SignInReply) payload;
                ConnectResult connectResult = reply.result;
                if (connectResult.code == 0) succeeded = 1;
                else succeeded = 0;
                SignInHandler handler = (SignInHandler) target;
                if (succeeded != 0) {
                    // The account response is required only on this success path; Checks throws
                    // when it is null.
                    AccountResponse response = reply.accountResponse;
                    Checks.checkNotNull(response);
                    connectResult = response.result;
                    // From here connectResult refers to the account result, so the failure branch
                    // below reports that inner result and not the outer one.
                    if (connectResult.code == 0) {
                        // wrap the account accessor binder from the sign-in response
                        ClientSession onSignInSuccess = handler.session;
                        AccountAccessor service = null;
                        // A null binder leaves service null, which falls through to the failure
                        // branch below.
                        IBinder binder = response.accessorBinder;
                        if (binder != null) {
                            int stubCode = AccountAccessorStub.typeCode;
                            // Uses the local implementation when the binder lives in this process,
                            // and otherwise wraps the binder in a proxy built from the same
                            // descriptor.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                service = (AccountAccessor) localInterface;
                            } else {
                                service = new BinderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                            }
                        }

                        onSignInSuccess.getClass();
                        Set scopes = handler.scopes;
                        // Both the accessor and the handler's scopes are needed; when either is
                        // null, the failure is logged and reported as ConnectResult(4).
                        if (service != null && scopes != null) {
                            onSignInSuccess.accountAccessor = service;
                            onSignInSuccess.scopes = scopes;
                            // Access is requested at once only when the session is connected;
                            // otherwise the accessor and scopes just stay stored on the session.
                            if (onSignInSuccess.connected) ((ApiClient) onSignInSuccess.client).requestAccess(
                                service, scopes);
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            onSignInSuccess.onSignInFailed(new ConnectResult(4));
                        }
                    } else {
                        // The outer result succeeded but the account result did not.
                        Exception exception = new Exception();
                        String resultText = String.valueOf(connectResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), exception);
                        handler.session.onSignInFailed(connectResult);
                    }
                } else {
                    handler.session.onSignInFailed(connectResult);
                }

                // Reached after all three outcomes, so the sign-in client is disconnected whether
                // sign-in worked or not.
                handler.client.disconnect();
                return;
            }
            case 5:
                completeRequest();
                return;
            case 6: {
                // Runs the payload task for a thread configuration and sends any throwable to the
                // configured handler instead of letting it leave run().
                ThreadConfig config = (ThreadConfig) target;
                // Detects network access with penaltyDeath, so any network call on this thread
                // ends the process; the policy stays set on the thread after the task returns.
                if (config.strictNetwork) {
                    StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                }
                catch (Throwable th) {
                    config.errorHandler.handle(th);
                    return;
                }
            }
            case 7: {
                // The scheduler is initialized and checked to be the current worker thread before
                // the referrer interface is used.
                ReferrerClient serviceConnection = ((ReferrerConnection) target).client;
                MeasurementApp appMeasureSdk = serviceConnection.app;
                Scheduler scheduler = appMeasureSdk.scheduler;
                MeasurementApp.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                I_2 referrerService = (I_2) payload;
                Logger logger = appMeasureSdk.logger;
                // With no referrer interface, only a warning is logged.
                if (referrerService != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("package_name", ((ReferrerConnection) target).packageName);
                        // Sends a bundle holding the target's package name through the proxy and
                        // reads back a Bundle; the reply parcel is recycled once read, and a null
                        // bundle is logged as an error.
                        BaseProxy proxy = (com.google.android.gms.internal.measurement.K_2) referrerService;
                        Parcel request = proxy.obtainParcel();
                        com.google.android.gms.internal.measurement.F_2.c(request, bundle);
                        Parcel reply = proxy.transact(request, 1);
                        Bundle response = (Bundle) com.google.android.gms.internal.measurement.F_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        if (response == null) {
                            MeasurementApp.ensureInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    }
                    catch (Exception exception) {
                        MeasurementApp.ensureInitialized(logger);
                        String message = exception.getMessage();
                        logger.error.logValue("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    MeasurementApp.ensureInitialized(logger);
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }

                // Every path through this case reaches the throw below, so a kind 7 run always
                // ends with IllegalStateException after the worker-thread check.
                scheduler = ((ReferrerConnection) target).client.app.scheduler;
                MeasurementApp.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();

                throw new IllegalStateException("Unexpected call on client side");
            }
            case 8: {
                // Stores or clears a conditional property after readying the store: a null
                // attribute value clears it, any other value sets it.
                Camera2Session camera2Session = ((Camera2Session) target);
                camera2Session.store.ensureReady();
                ConditionalProperty property = ((ConditionalProperty) payload);
                Object value = property.attribute.value();
                DataStore store = camera2Session.store;
                store.getClass();
                // Both branches need non-null app id; if the store has no metadata for that app,
                // nothing is changed.
                if (value == null) {
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata metadata = store.appMetadata(appId);
                    if (metadata != null) {
                        store.clearConditionalProperty(property, metadata);
                    }
                } else {
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata metadata = store.appMetadata(appId);
                    if (metadata != null) {
                        store.setConditionalProperty(property, metadata);
                    }
                }
                return;
            }
            case 9: {
                // Builds app metadata on the worker thread and queues a ServiceJob of kind 9
                // carrying the payload on the service client.
                ServiceClient client = ((AppMeasurementDynamiteService) target).d.serviceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata metadata = client.buildAppMetadata(false);
                client.runOnService(new ServiceJob(client, metadata, (U_2) payload, 9));
                return;
            }
            case 10: {
                EventRecorder service = (EventRecorder) payload;
                service.checkOnWorkerThread();
                // Below API level 30 nothing is queued or processed.
                if (Build.VERSION.SDK_INT >= 30) {
                    // timestamps of the triggers that are already registered
                    SparseArray<Long> registered = service.preferences().loadTriggerTimestamps();
                    for (TriggerUri trigger : (List<TriggerUri>) target) {
                        // Skips a trigger whose source already has a stored timestamp equal to or
                        // later than its own; for example, with source 2 stored at 100, a source-2
                        // trigger at 100 is skipped and one at 150 is queued.
                        if (registered.contains(trigger.source) && registered.get(trigger.source) >= trigger.timestamp) {
                            continue;
                        }
                        service.triggerQueue().add(trigger);
                    }
                    // The queue is processed even when no trigger was added.
                    service.processTriggerQueue();
                }
                return;
            }
            case 11: {
                // Clears a conditional user property described by the payload bundle, working on
                // the worker thread after the recorder is initialized.
                EventRecorder service = (EventRecorder) target;
                service.checkOnWorkerThread();
                service.checkInitialized();
                Bundle conditionalUserProperty = (Bundle) payload;
                Checks.checkNotNull(conditionalUserProperty);
                String key = conditionalUserProperty.getString("name");

                // Checks throws for a missing or empty "name", before any other field is read.
                Checks.checkNotEmpty(key);
                MeasurementApp appMeasureSdk = (MeasurementApp) service.host;
                // When measurement is disabled, only an info message is logged and nothing is
                // cleared.
                if (!appMeasureSdk.isEnabled()) {
                    service.log().info.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // The attribute carries the property name with a zero timestamp and no value.
                UserAttribute removeProperty = new UserAttribute(0L, null, key, "");
                EventParcel expiredEvent = null;
                try {
                    Utils utils = service.utils();
                    conditionalUserProperty.getString("app_id");
                    // Builds the expired event from the bundle; if createEvent throws
                    // IllegalArgumentException, the case returns without clearing anything.
                    expiredEvent = utils.createEvent(
                        conditionalUserProperty.getString("expired_event_name"),
                        conditionalUserProperty.getBundle("expired_event_params"), "",
                        conditionalUserProperty.getLong("creation_timestamp"), true);
                }
                catch (IllegalArgumentException invalidEvent) {
                    return;
                }
                // The rest of the property's fields are copied straight from the bundle keys, with
                // the timeout and time-to-live read as longs.
                ConditionalProperty property = new ConditionalProperty(
                    conditionalUserProperty.getString("app_id"), "", removeProperty,
                    conditionalUserProperty.getLong("creation_timestamp"),
                    conditionalUserProperty.getBoolean("active"),
                    conditionalUserProperty.getString("trigger_event_name"), null,
                    conditionalUserProperty.getLong("trigger_timeout"), null, conditionalUserProperty.getLong(
                        "time_to_live"), expiredEvent);

                // The service client gets the property carrying the valueless attribute built
                // above.
                appMeasureSdk.serviceClient().clearConditionalProperty(property);
                return;
            }
            // Passes the payload Boolean to the recorder with true as the second argument.
            case 12:
                ((EventRecorder) target).applyEnabled((Boolean) payload, true);
                return;
            case 13:
                onServiceConnected();
                return;
            case 14: {
                // Queues the runnable target on the store after it is readied and on its worker
                // thread.
                DataStore store = (DataStore) payload;
                store.ensureReady();
                store.scheduler().checkOnWorkerThread();
                // The pending list is created lazily on first use, then the new task is appended
                // and the queue is processed.
                if (store.pendingTasks == null) {
                    store.pendingTasks = new ArrayList<>();
                }
                store.pendingTasks.add((Runnable) target);
                store.processPendingTasks();
                return;
            }
            case 15: {
                // Continuation step: turns the source task into a result for the secondary
                // TaskResult.
                PendingTask task = (PendingTask) payload;
                ListenerHolder callback = (ListenerHolder) target;
                // A canceled source cancels the result without calling the continuation.
                boolean canceled = task.isCanceled();
                if (canceled) {
                    ((TaskResult) callback.secondary).cancel();
                    return;
                }

                Object result;
                try {
                    // Errors thrown by the continuation are not caught here and leave run().
                    result = ((ContinuationStep) callback.primary).apply(task);
                }
                catch (TaskExecutionException taskFailure) {
                    // A TaskExecutionException whose cause is an Exception fails the result with
                    // that cause; any other cause fails it with the wrapper itself.
                    Throwable cause = taskFailure.getCause();
                    if (cause instanceof Exception) {
                        ((TaskResult) callback.secondary).fail((Exception) taskFailure.getCause());
                        return;
                    }
                    ((TaskResult) callback.secondary).fail(taskFailure);
                    return;
                }
                catch (Exception taskFailure) {
                    ((TaskResult) callback.secondary).fail(taskFailure);
                    return;
                }
                ((TaskResult) callback.secondary).complete(result);
                return;
            }
            case 16:
                dispatchResult();
                return;
            case 17:
                dispatchCompletion();
                return;
            case 18: {
                TaskResult taskSource = (TaskResult) payload;
                // complete is called inside the try, so an Exception thrown by complete itself
                // also ends in fail.
                try {
                    // pass the callable's result on to the task
                    taskSource.complete(((Callable) target).call());
                } catch (Exception exception) {
                    taskSource.fail(exception);
                    return;
                } catch (Throwable throwable) {
                    taskSource.fail(new RuntimeException(throwable));
                    return;
                }
                return;
            }
            case 19:
                runWorker();
                return;
            case 20:
                Dispatcher.deliver((Dispatcher) target, (Message) payload);
                return;
            // Removes the activity tracker from the application's lifecycle callbacks.
            case 21:
                ((Application) payload).unregisterActivityLifecycleCallbacks((ActivityTracker) target);
                break;
            case 22: {
                // Routes an incoming frame: a header kind equal to the marker goes to the primary
                // handler, any other to the fallback; the getClass() calls throw
                // NullPointerException when the router or chosen handler is null.
                Router response = (Router) ((SoundFileHolder) target).router;
                response.getClass();
                Exchange inbox = (Exchange) payload;
                Frame command = inbox.frame;
                FrameHandler responseInbox;
                if (Constants.MARKER.equals(command.header.kind())) {
                    responseInbox = response.primaryHandler;
                    responseInbox.getClass();
                } else {
                    responseInbox = response.fallbackHandler;
                    responseInbox.getClass();
                }

                // Whatever the handler returns is submitted back to the router.
                response.submit(responseInbox.handle(command, inbox, null));
                return;
            }
            case 23:
                // Throws on the thread running this task, with payload as the message and target
                // as the cause.
                throw new RuntimeException((String) payload, (Throwable) target);
            case 24: {
                SocketError socketError = (SocketError) payload;
                // A cause of EOFException is logged as EOF with no throwable; no cause or any
                // other cause is logged with the error attached.
                if (socketError.getCause() == null || !(socketError.getCause() instanceof EOFException)) {
                    ((SocketConnection) ((Camera2Helper) target).client).logger.trace("WebSocket error.", socketError);
                } else {
                    ((SocketConnection) ((Camera2Helper) target).client).logger.trace("WebSocket reached EOF.", null);
                }
                // The connection is closed after both kinds of error.
                SocketConnection.handleClosed((SocketConnection) ((Camera2Helper) target).client);
                return;
            }
            case 25: {
                // Starts the animations for one batch of change records; each record may have an
                // old view, a new view, or both.
                ArrayList<ChangeRecord> changes = ((ArrayList) payload);
                Iterator iterator = changes.iterator();
                while (iterator.hasNext()) {
                    ChangeRecord change = (ChangeRecord) iterator.next();
                    ((ChangeAnimator) target).getClass();

                    // A missing holder gives a null view, and that half of the change is not
                    // animated.
                    RunnableTask startTask = change.oldHolder;
                    View oldView;
                    if (startTask == null) {
                        oldView = null;
                    } else {
                        oldView = startTask.itemView;
                    }

                    RunnableTask endTask = change.newHolder;
                    View newView;
                    if (endTask != null) {
                        newView = endTask.itemView;
                    } else {
                        newView = null;
                    }
                    ArrayList running = ((ChangeAnimator) target).runningChanges;
                    long duration = ((ChangeAnimator) target).changeDuration;

                    // The old view slides by the distance between the two positions and fades out;
                    // for example, fromX 10 and toX 40 move it by 30.
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
                        running.add(change.oldHolder);
                        // Both holders are added to the running list before their animations
                        // start, and the listeners are told apart by 0 for the old view and 1 for
                        // the new one.
                        oldAnimation.translationX(change.toX - change.fromX);
                        oldAnimation.translationY(change.toY - change.fromY);
                        ChangeListener oldListener;
                        oldAnimation.alpha(0.0F).setListener(oldListener = new ChangeListener((ChangeAnimator) target, change, oldAnimation, oldView, 0)).start();
                    }

                    // The new view slides back to zero translation and fades in over the same
                    // duration.
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        running.add(change.newHolder);
                        newAnimation.translationX(0.0F).
                            translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(
                                new ChangeListener((ChangeAnimator) target, change, newAnimation, newView, 1)).start();
                    }
                }

                // The batch is emptied and then dropped from the pending batches once every record
                // in it has started.
                changes.clear();
                ((ChangeAnimator) target).pendingChangeBatches.remove(changes);
                break;
            }
            // Clears the executor's active task before running the payload runnable.
            default:
                ((RequestExecutor) target).activeTask = null;
                ((Runnable) payload).run();
        }
    }

    @Override
    public String toString() {
        // Gives a readable form for kinds 0 and 19; every other kind uses Object.toString().
        switch (this.kind) {
            // Kind 0 links a new entry holding the registration after the helper's tail and
            // returns the helper's text.
            case 0: {
                SafeViewModelProvider helper = new SafeViewModelProvider(MultiTaskRunnable.class.getSimpleName());
                J1_2 entry = new J1_2(29, false);
                ((J1_2) helper.tail).Z = entry;
                helper.tail = entry;
                entry.Y = (TriggerRegistration) target;
                return helper.toString();
            }
            // Shows the task the worker is running, or the executor's worker state when it is
            // idle.
            case 19: {
                Runnable running = (Runnable) payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    return "SequentialExecutorWorker{state=" + StateNames.describe(((SerialExecutor) target).workerState) + "}";
                }
            }
            default:
                return super.toString();
        }
    }

    /*
     * Runs the worker loop; on an Error the executor's state is reset before rethrowing.
     */
    private void runWorker() {
        try {
            drainQueue();
        } catch (Error error) {
            // Only Errors are handled here, because drainQueue catches RuntimeExceptions itself;
            // setting state 1 lets a later worker start instead of returning at once on state 4.
            synchronized (((SerialExecutor) target).queue) {
                ((SerialExecutor) target).workerState = 1;
            }
            throw error;
        }
    }

    /*
     * Runs queued tasks one after another until the queue is empty.
     */
    public void drainQueue() {
        // The state check and run-count increment are done once per drain, on the first pass of
        // the loop.
        boolean workerStarted = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SerialExecutor) target).queue) {
                    if (!workerStarted) {
                        // State 4 means a worker is already draining, so this one returns without
                        // polling.
                        if (((SerialExecutor) target).workerState == 4) {
                            return;
                        }
                        SerialExecutor executor = (SerialExecutor) target;
                        executor.workerRunCount += 1L;
                        executor.workerState = 4;
                        workerStarted = true;
                    }
                    // Polled under the queue lock, and kept in payload so toString() can show the
                    // running task.
                    payload = (Runnable) ((SerialExecutor) target).queue.poll();
                    // An empty queue returns the state to 1 before leaving, while the lock is
                    // still held, so a task added afterwards is seen by a new worker.
                    if (payload == null) {
                        ((SerialExecutor) target).workerState = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so that one task's interrupt does not
                // reach the next; the flags are collected and restored at the end.
                interrupted |= Thread.interrupted();

                // The task runs outside the lock, so other threads can enqueue while it runs.
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException exception) {
                    // A RuntimeException is logged and the loop goes on to the next task; an Error
                    // leaves the loop and reaches runWorker.
                    SerialExecutor.LOG.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) payload), exception);
                } finally {
                    payload = null;
                }
            }
        } finally {
            // Runs on every exit, including an Error, so a cleared interrupt is never lost.
            if (interrupted) {
                // restore the interrupt that was cleared while draining
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Stores the connected remote service in the client and flushes pending work.
     * */
    private void onServiceConnected() {
        // Holds the handler lock so the connecting flag and the connection check change together.
        synchronized ((ServiceConnectionHandler) this.target) {
            ((ServiceConnectionHandler) this.target).connecting = false;

            // If the client is already connected, the new service is not used and only the
            // connecting flag is cleared.
            if (!((ServiceConnectionHandler) this.target).client.isConnected()) {
                ((ServiceConnectionHandler) this.target).client.log().verbose.log("Connected to remote service");
                ServiceClient client = ((ServiceConnectionHandler) this.target).client;
                MeasurementService service = (MeasurementService) this.payload;
                client.checkOnWorkerThread();
                Checks.checkNotNull(service);
                // The service is stored before onServiceBound and flushQueue, so the flushed work
                // finds it set.
                client.service = service;
                client.onServiceBound();
                client.flushQueue();
            }
        }
    }

    /**
     * Passes the finished task to the registered listener.
     * */
    private void dispatchResult() {
        // Guarded by the holder's primary object, which serves as its lock.
        synchronized (((ListenerHolder) this.target).primary) {
            CompleteListener listener = (CompleteListener) ((ListenerHolder) this.target).secondary;
            // A null listener means nothing is delivered.
            if (listener != null) {
                listener.onComplete((PendingTask) this.payload);
            }
            return;
        }
    }

    /**
     * Passes the finished task's exception to the failure listener held by the holder, under the
     * same lock and null check as dispatchResult.
     */
    private void dispatchCompletion() {
        synchronized (((ListenerHolder) this.target).primary) {
            OnFailureListener listener = (OnFailureListener) ((ListenerHolder) this.target).secondary;
            if (listener != null) {
                listener.onFailure(((PendingTask) this.payload).getException());
            }
            return;
        }
    }

    /**
     * Delivers the loaded resource to one request if it is still registered on the job.
     */
    private void completeRequest() {
        LoadRequest storage = (LoadRequest) (ResultCallback) this.payload;
        // The recycled check runs before any lock is taken.
        storage.stateVerifier.throwIfRecycled();
        synchronized (((LoadRequest) (ResultCallback) this.payload).lock) {
            // Locks the request first and the job second.
            synchronized ((LoadJob) this.target) {
                CallbackList callbacks = ((LoadJob) this.target).callbacks;
                ResultCallback callback = (ResultCallback) this.payload;
                callbacks.getClass();

                // The entry pairs the callback with the direct executor, so contains() tells
                // whether this callback is still listed.
                CallbackEntry entry = new CallbackEntry(callback, ExecutorPool.direct);
                // A callback that is no longer listed gets no resource, but the pending count is
                // still decremented below.
                if (callbacks.entries.contains(entry)) {
                    LoadJob job = (LoadJob) this.target;
                    ResultCallback request = (ResultCallback) this.payload;

                    job.getClass();
                    // A throwable from onResourceReady is wrapped in CallbackFailure and thrown,
                    // which leaves before the decrement.
                    try {
                        LoadedResource resource = job.resource;
                        ((LoadRequest) request).onResourceReady(resource, 5);
                    }
                    catch (Throwable e) {
                        throw new CallbackFailure(e);
                    }
                }
                ((LoadJob) this.target).decrementPending();
            }
            // Both locks are released when the method returns.
            return;
        }
    }
}
