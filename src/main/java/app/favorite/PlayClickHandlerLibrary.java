/*
 * Resumes a recording handle on its recorder. The stopped flag is checked first, outside any lock.
 * Then, while holding the recorder's lock, the handle is matched against the recorder's pending
 * and active recordings, and the recorder's state decides what happens. The state change and the
 * queued StateTask both happen under that lock, so no other caller holding it can change the state
 * between the check and the update.
 */
package app.favorite;

import logging.Logger;
import video.ActiveRecording;
import video.RecorderState;
import video.StateTask;
import video.VideoRecorder;

/* CameraX Recorder internals once written out in PlayClickHandler (Recording.resume), replaced by the public call; kept unchanged out of the build. */
final class PlayClickHandlerLibrary {
                                        // Resuming a stopped handle throws.
                                        if (r2.stopped.get()) {
                                            throw new IllegalStateException("The recording has been stopped.");
                                        }
                                        /**
                                         * r3 is the recorder that owns this handle; its lock is
                                         * held for the whole match and the state switch below.
                                         */
                                        VideoRecorder r3 = r2.recorder;
                                        synchronized (r3.lock) {
                                            // Only the handle matching the recorder's pending or
                                            // active recording resumes, and others are only
                                            // logged. State 5 goes back to RECORDING with a
                                            // StateTask, state 2 to PENDING_RECORDING, and states
                                            // 0 and 3 throw.
                                            if (VideoRecorder.isCurrent(r2, r3.pendingRecording) ||
                                                    VideoRecorder.isCurrent(r2, r3.activeRecording)) {
                                                // The cases go by ordinal, so they depend on the
                                                // order of the RecorderState constants; reordering
                                                // that enum changes which branch each state takes.
                                                switch (r3.state.ordinal()) {
                                                    case 5:
                                                        r3.setState(RecorderState.RECORDING);
                                                        // The active recording is read after setState and
                                                        // passed, with argument 1, to a StateTask queued on
                                                        // the recorder's executor.
                                                        ActiveRecording ar = r3.activeRecording;
                                                        r3.executor.execute(
                                                                new StateTask(r3,
                                                                        ar, 1));
                                                        break;
                                                    case 2:
                                                        r3.setState(RecorderState.PENDING_RECORDING);
                                                        break;
                                                    case 0:
                                                    case 3:
                                                        throw new IllegalStateException(
                                                                "Called resume() from invalid state: " +
                                                                        r3.state);
                                                    // Ordinals other than 0, 2, 3 and 5 leave the state
                                                    // unchanged without throwing, so resume does nothing
                                                    // there.
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                Logger.debug("Recorder",
                                                        "resume() called on a recording that is no longer active: " +
                                                                r2.recordingId);
                                            }
                                        }
}
