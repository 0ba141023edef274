/*
 * Click listener for the play screen, where kind picks the action. Kind 0 toggles the
 * countdown-start value and the playing state. Kind 1 toggles the view model's started flag, which
 * stops or restarts the tick listener, swaps the button label and pauses or resumes an active
 * camera recording. Kind 1 also shifts firstTimestamp by the paused time, so elapsed times exclude
 * pauses. Any other kind stops play and shows the history.
 */
package app.favorite;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCPlay;
import helpers.Modes;
import logging.AppLogger;
import video.ActiveResult;
import video.PausedResult;
import video.RecordResult;
import video.RecordingHandle;
import video.RecordingResult;
import video.UriEvent;

public final class PlayClickHandler implements android.view.View.OnClickListener {

    public final int kind;
    public final VCPlay play;

    public PlayClickHandler(
            final VCPlay play, final int kind
    ) {
        this.kind = kind;
        this.play = play;
    }

    @Override
    public final void onClick(final android.view.View v) {

        switch (kind) {
            case 0:
                final VCPlay playv = play;
                // When Modes.ordinal of the current value is 1, the value becomes 1 and playing is
                // set false; otherwise it becomes 2 and playing is set true.
                final boolean s = Modes.ordinal(
                        playv.playViewModel.countdownStart) != 1;
                final boolean v1 = s;
                playv.playViewModel.countdownStart = v1 ? 2 : 1;
                playv.setPlaying(v1);
                break;
            case 1:
                final VCPlay strt = play;
                final PlayViewModel vm = strt.playViewModel;
                final boolean r = !strt.playViewModel.started;
                vm.started = r;

                final TimerLifecycleObserver tao = strt.playViewModel.tickListener;
                // When started turns true, the tick listener is flagged stopped. When it turns
                // false, the listener is unstopped, and only if it was paused by a click does the
                // timer session get a tick of 0 and restart.
                if (r) {
                    tao.stopped = true;
                } else {
                    tao.stopped = false;

                    if (tao.pausedByClick) {
                        // The flag is cleared first so a later resume does not restart the timer
                        // again.
                        tao.pausedByClick = false;
                        final PlayViewModel vm2 = tao.timerSession;
                        vm2.onTimerTick(0);
                        vm2.startTimer();
                    }
                }
                final ExtendedFloatingActionButton efab =
                        (ExtendedFloatingActionButton) strt.binding.startButton;

                // The label shows the play string while started is true and pause otherwise.
                efab.setText(strt.playViewModel.started ? R.string.play : R.string.pause);

                AppLogger.log("VCPlay clickStart " + strt.playViewModel.started);

                if (strt.playViewModel.started) {

                    // The recording is touched only when all of these hold: there is a preview
                    // session, isApi28OrNewer is true, a helper exists and a recording is active.
                    // A UriEvent payload is skipped, and only an active or recording result is
                    // paused.
                    if (strt.previewSession != null && CameraPreview.
                            isApi28OrNewer) {
                        CameraXHelper cameraXHelper = strt.previewSession.cameraXHelper;
                        if (cameraXHelper != null) {
                            RecordingHandle recording = cameraXHelper.activeRecording;
                            if (recording != null) {
                                final RecordResult lastResult = (RecordResult) cameraXHelper.payload;
                                if (!(lastResult instanceof UriEvent)) {
                                    if (lastResult instanceof ActiveResult ||
                                            lastResult instanceof RecordingResult) {
                                        recording.pause();
                                    }
                                }
                            }
                        }

                    }

                } else {

                    if (strt.previewSession != null && CameraPreview.
                            isApi28OrNewer) {
                        CameraXHelper cameraXHelper = strt.previewSession.cameraXHelper;
                        if (cameraXHelper != null) {
                            RecordingHandle recording = cameraXHelper.activeRecording;
                            if (recording != null) {
                                final RecordResult lastResult = (RecordResult) cameraXHelper.payload;
                                if (!(lastResult instanceof UriEvent)) {
                                    // Only a recording whose last payload is a PausedResult is
                                    // resumed.
                                    if (lastResult instanceof PausedResult) {
                                        recording.resume();
                                    }
                                }
                            }
                        }
                    }
                }


                // Starting a pause stamps secondTimestamp, and ending one adds its length to
                // firstTimestamp. For example, firstTimestamp 1000 with a pause from 5000 to 8000
                // becomes 4000, so now minus firstTimestamp leaves out the 3000 ms pause.
                if (strt.playViewModel.started) {
                    strt.secondTimestamp = System.currentTimeMillis();
                } else {
                    // With no pause stamped yet (-1), the stamp is set to now, so the added
                    // difference is zero instead of the whole clock value.
                    if (strt.secondTimestamp == -1) {
                        strt.secondTimestamp = System.currentTimeMillis();
                    }
                    final long difference = System.currentTimeMillis() - strt.secondTimestamp;
                    strt.firstTimestamp += difference;
                }
                break;
            default:
                play.stopAndShowHistory();
                break;
        }

    }
}
