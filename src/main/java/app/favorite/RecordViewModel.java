/*
 * View model for recording audio for a new symbol and for deciding whether the symbol can be
 * saved. On REC_START, onStateStart watches the shared output file, starts the MediaRecorder and
 * schedules RecordStopTask every 100 ms; on STOPPED, it stops the controller. onStateStopped shows
 * the stopped control, and onFileChanged publishes the file once it exists. The picked uri and the
 * file both feed mergedState, and canSave is derived from it. onCleared cancels the timers and
 * releases the recorder and the watcher.
 */
package app.favorite;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.FileObserver;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.util.Timer;

import app.camera.task.AudioRecordController;
import callbacks.RecordingMapper;
import logging.AppLogger;

public final class RecordViewModel extends androidx.lifecycle.ViewModel {
    /** The picture picked for the new symbol. */
    public final androidx.lifecycle.MutableLiveData uri = new androidx.lifecycle.MutableLiveData();

    /** The finished recording. */
    public final androidx.lifecycle.MutableLiveData file = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MediatorLiveData mergedState = new androidx.lifecycle.MediatorLiveData();
    public final AudioRecordController recorderHolder =
            new AudioRecordController(
                    29,
                    false);

    /**
     * Both timers are cancelled and nulled in onCleared.
     */
    public Timer timer;

    public Timer amplitudeTimer;

    /**
     * Taken from elapsedRealtime, a clock counted since boot, so changes to the wall clock do not
     * move it.
     */
    public long startTime;
    public int errorCode;
    public Uri outputUri;
    public FileObserver fileWatcher;
    public final androidx.lifecycle.MutableLiveData elapsedLive =
            new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData amplitudeLive =
            new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData pausedLive =
            new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData stoppedLive =
            new androidx.lifecycle.MutableLiveData();
    /**
     * Each control wraps its LiveData; the static handlers change visibility or enabled state and,
     * in most paths, call notifyChanged to publish the change.
     */
    public final ButtonState elapsedControl =
            new ButtonState(this.elapsedLive);
    public final ButtonState amplitudeControl =
            new ButtonState(this.amplitudeLive);
    public final ButtonState pausedControl =
            new ButtonState(this.pausedLive);
    public final ButtonState stoppedControl =
            new ButtonState(this.stoppedLive);

    public final androidx.lifecycle.MutableLiveData uiState =
            new androidx.lifecycle.MutableLiveData();

    /** Whether the symbol can be saved (a picture and a recording), as the save item's state. */
    public final androidx.lifecycle.MediatorLiveData canSave;

    /** Cleared while a save runs; the id of that save. */
    public final androidx.databinding.ObservableBoolean editable = new androidx.databinding.ObservableBoolean(true);
    public int saveId;

    public static void onStateStopped(RecordViewModel recordViewModel, StateEvent stateEvent) {
        recordViewModel.getClass();
        // Only STOPPED changes the controls: the paused control is hidden, the stopped control is
        // enabled and shown, and then it is notified.
        if (stateEvent.state == RecordState.STOPPED) {
            RecordViewModel viewModel = recordViewModel;
            viewModel.pausedControl.setVisibility(View.INVISIBLE);
            viewModel.stoppedControl.setIsEnabled(true);
            viewModel.stoppedControl.setVisibility(View.VISIBLE);
            viewModel.stoppedControl.notifyChanged();
        }
    }

    public static void onStateStart(RecordViewModel recordViewModel, StateEvent stateEvent) {
        recordViewModel.getClass();
        switch (stateEvent.state) {
            case REC_START:
                recordViewModel.recorderHolder.getClass();
                // outputFile is a static field of AudioRecordController, so all controllers share
                // the same file.
                final File outputFile = AudioRecordController.outputFile;

                // Any earlier watcher is stopped before a new one is made, so this view model
                // watches the file with at most one observer.
                if (recordViewModel.fileWatcher != null) {
                    if (recordViewModel.fileWatcher != null) {
                        recordViewModel.fileWatcher.stopWatching();
                        recordViewModel.fileWatcher = null;
                    }
                    recordViewModel.fileWatcher = null;
                }

                if (outputFile != null) {
                    // Before Android Q (API 29) the watcher is built from the path string; from Q
                    // on, the File-based observer is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        final String str = outputFile.toString();
                        recordViewModel.fileWatcher = new RecordingFileObserver(
                                recordViewModel,
                                str,
                                outputFile
                        );
                    } else {
                        recordViewModel.fileWatcher = new UriFileObserver(
                                recordViewModel,
                                outputFile,
                                outputFile
                        );
                    }
                    recordViewModel.fileWatcher.startWatching();
                }

                final AudioRecordController ad = recordViewModel.recorderHolder;

                MediaRecorder mr = (MediaRecorder) ad.recorder;

                // With no recorder yet, prepare runs, and recording starts only when it returns 1;
                // any other result ends the case without a start time or a timer.
                if (mr == null) {
                    final File recordingFile = AudioRecordController.outputFile;

                    if (ad.prepare(recordingFile) == 1) {
                        ((MediaRecorder) ad.recorder).start();
                    } else break;
                } else {
                    // If start throws, the failure is logged and the recorder is released and
                    // cleared, so the next REC_START prepares a new one; the case ends before the
                    // timer starts.
                    try {
                        mr.start();
                    } catch (Exception _e) {
                        AppLogger.log("AudioRecord recStart error " + _e.getMessage());
                        mr = (MediaRecorder) ad.recorder;
                        if (mr != null) {
                            mr.release();
                            ad.recorder = null;
                        }

                        break;
                    }
                }

                // Set only after a successful start, so the elapsed time excludes preparation.
                recordViewModel.startTime = SystemClock.elapsedRealtime();

                recordViewModel.amplitudeTimer = new Timer();

                // RecordStopTask runs at once and then every 100 ms on the timer's own thread.
                recordViewModel.amplitudeTimer.scheduleAtFixedRate(
                        new RecordStopTask(recordViewModel),
                        0L,
                        100L
                );
                break;
            case STOPPED:
                AppLogger.log("VMSymAdd timer recStop");

                final AudioRecordController vd2 =
                        recordViewModel.recorderHolder;
                vd2.stopRecording();
                break;
            default:
                break;
        }
    }

    public static void onFileChanged(RecordViewModel recordViewModel, File file) {
        if (file == null) {
            recordViewModel.getClass();
            return;
        }
        recordViewModel.recorderHolder.getClass();
        // Events for any file other than the shared outputFile are ignored.
        if (!file.equals(AudioRecordController.outputFile)) {
            return;
        }

        final File f1 =
                file;
        if (f1.exists()) {
            // postValue lets this run from the file observer's thread; the posted file also feeds
            // mergedState and so canSave.
            recordViewModel.file.postValue(file);

            final ButtonState amp =
                    recordViewModel.amplitudeControl;
            amp.setVisibility(View.VISIBLE);
            amp.setIsEnabled(true);

            amp.notifyChanged();
        } else {
            // A missing file disables the amplitude control.
            recordViewModel.amplitudeControl.setIsEnabled(false);
        }
    }

    @Override
    public final void onCleared() {
        AppLogger.log("dealloc VMSymAdd");

        // Timers are cancelled, the recorder is released and the watcher is stopped, so none of
        // them outlives the view model.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.amplitudeTimer != null) {
            this.amplitudeTimer.cancel();
        }
        this.timer = null;
        this.amplitudeTimer = null;
        final AudioRecordController ad =
                this.recorderHolder;
        final MediaRecorder recorder = (MediaRecorder) ad.recorder;
        if (recorder != null) {
            recorder.release();
            ad.recorder = null;
        }
        if (this.fileWatcher != null) {
            this.fileWatcher.stopWatching();
            this.fileWatcher = null;
        }
    }

    public RecordViewModel() {

        super();

        final RecordingMapper rm =
                new RecordingMapper(2, this);

        final MappedObserver mo =
                new MappedObserver(
                        this, rm);

        // Both sources feed mergedState through the same observer. canSave is then derived
        // from mergedState.
        this.mergedState.addSource(
                this.uri, mo
        );

        this.mergedState.addSource(
                this.file, mo
        );

        // canSave is computed from mergedState by ResultMapper, so it changes whenever the uri or
        // the file changes.
        this.canSave = androidx.lifecycle.T_2.j(
                this.mergedState, new ResultMapper(2, this)
        );
    }
}
