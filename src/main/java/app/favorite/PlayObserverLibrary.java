/*
 * Starts a recording on a recorder and returns a handle to it. Audio is checked first; then, under
 * the recorder's lock, a new recording id is drawn and the recorder state decides whether the
 * request becomes the pending recording, meets one already pending or active, or fails while being
 * set up. Outside the lock an existing recording makes the call throw, a setup failure finalizes a
 * fresh recording object with the error code, and otherwise a plain handle is built. The lock
 * covers only the id and state changes, so the throw and the finalize run without holding it.
 */
package app.favorite;

import logging.Logger;
import video.ActiveRecording;
import video.MediaSpec;
import video.RecorderState;
import video.RecorderTask;
import java.io.IOException;

/* CameraX Recorder internals once written out in PlayObserver (PendingRecording.withAudioEnabled and start), replaced by the public calls; kept unchanged out of the build. */
final class PlayObserverLibrary {
                                                    final RecordingOptions options = new RecordingOptions(fileOptions);
                                                        /**
                                                         * Fails before any state changes when RECORD_AUDIO
                                                         * is not granted, -1 being the platform's denied
                                                         * result.
                                                         */
                                                        if (ContextCompat.checkPermission(context,
                                                                "android.permission.RECORD_AUDIO") == -1) {
                                                            throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
                                                        }
                                                        /**
                                                         * The recorder's current media spec must have a
                                                         * nonzero audio channel count, else checkState
                                                         * throws with this message.
                                                         */
                                                        Preconditions.checkState("The Recorder this recording is associated to doesn't support audio.",
                                                                ((MediaSpec) VideoRecorder.currentValue(recorder.mediaSpec)).audioSpec.channelCount != 0);
                                                    final long recordingId;
                                                    IOException error = null;
                                                    ActiveRecording existing = null;
                                                    int errorCode = 0;
                                                    synchronized (recorder.lock) {
                                                        // The id is drawn and stored before the state is
                                                        // checked, so even a call that then throws uses up
                                                        // one id: with nextRecordingId at 4 this call takes
                                                        // 5 and the next takes 6.
                                                        recordingId = recorder.nextRecordingId + 1L;
                                                        recorder.nextRecordingId = recordingId;
                                                        // Ordinals 0, 3, 6, 7 and 8 accept a new pending
                                                        // recording; 1 and 2 take the pending one and 4 and
                                                        // 5 the active one, which, when present, the check
                                                        // after the lock turns into an exception; other
                                                        // ordinals do nothing here.
                                                        switch (recorder.state.ordinal()) {
                                                            case 0:
                                                            case 3:
                                                            case 6:
                                                            case 7:
                                                            case 8: {
                                                                final RecorderState state = recorder.state;
                                                                // Only the idle state is also checked for leftovers:
                                                                // an active or pending recording there breaks the
                                                                // state invariant and throws.
                                                                if (state == RecorderState.IDLING) {
                                                                    Preconditions.checkState("Expected recorder to be idle but a recording is either pending or in progress.",
                                                                            recorder.activeRecording == null && recorder.pendingRecording == null);
                                                                }
                                                                try {
                                                                    final ActiveRecording pending = new ActiveRecording(
                                                                            options, listenerExecutor, listener, audioEnabled, recordingId);
                                                                    // initialize can throw IOException; then the pending
                                                                    // recording is not stored and the failure is kept as
                                                                    // error code 5 for after the lock.
                                                                    pending.initialize(context);
                                                                    recorder.pendingRecording = pending;
                                                                    final RecorderState current = recorder.state;
                                                                    // Every accepting state moves to PENDING_RECORDING,
                                                                    // but only from IDLING or ERROR is a RecorderTask
                                                                    // queued, with 0 and 1 respectively; from the other
                                                                    // accepting states the state change alone is made.
                                                                    if (current == RecorderState.IDLING) {
                                                                        recorder.setState(RecorderState.PENDING_RECORDING);
                                                                        recorder.executor.execute(new RecorderTask(recorder, 0));
                                                                    } else if (current == RecorderState.ERROR) {
                                                                        recorder.setState(RecorderState.PENDING_RECORDING);
                                                                        recorder.executor.execute(new RecorderTask(recorder, 1));
                                                                    } else {
                                                                        recorder.setState(RecorderState.PENDING_RECORDING);
                                                                    }
                                                                } catch (final IOException e) {
                                                                    error = e;
                                                                    errorCode = 5;
                                                                }
                                                                break;
                                                            }
                                                            case 1:
                                                            case 2:
                                                                existing = recorder.pendingRecording;
                                                                // getClass throws NullPointerException when the
                                                                // pending recording is null, so these states require
                                                                // one.
                                                                existing.getClass();
                                                                break;
                                                            case 4:
                                                            case 5:
                                                                existing = recorder.activeRecording;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    /**
                                                     * The exception is thrown outside the lock, after
                                                     * the new id has already been used up.
                                                     */
                                                    if (existing != null) {
                                                        throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                                                    }
                                                    final RecordingHandle handle;
                                                    /**
                                                     * A nonzero error code means setup failed: the
                                                     * recording is finalized at once with that code and
                                                     * the handle is built with true, while success
                                                     * builds it with false.
                                                     */
                                                    if (errorCode != 0) {
                                                        Logger.warn("Recorder",
                                                                "Recording was started when the Recorder had encountered error "
                                                                        + error);
                                                        // A new recording object is built with the same
                                                        // options, listener, audio flag and id, since the
                                                        // failed one was never stored.
                                                        recorder.finalizeRecording(new ActiveRecording(
                                                                options, listenerExecutor, listener, audioEnabled, recordingId), errorCode);
                                                        handle = new RecordingHandle(recorder, recordingId, options, true);
                                                    } else {
                                                        handle = new RecordingHandle(recorder, recordingId, options, false);
                                                    }
}
