package video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's PendingRecording (see RecordResult): a recording set up but not started. */
public final class RecordingOptions {
    final VideoRecorder recorder;
    final Context context;
    final FileOptions options;
    boolean audioEnabled;

    RecordingOptions(VideoRecorder recorder, Context context, FileOptions options) {
        this.recorder = recorder;
        this.context = context;
        this.options = options;
    }

    /** Records sound too; like CameraX, refused without RECORD_AUDIO. */
    public RecordingOptions withAudioEnabled() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
        }
        audioEnabled = true;
        return this;
    }

    /** Starts recording; events reach the listener on the executor, the Start event first. */
    public RecordingHandle start(Executor executor, Consumer<? super RecordResult> listener) {
        synchronized (recorder) {
            if (recorder.active != null) {
                throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
            }
            recorder.active = new RecordingHandle(this, executor, listener);
        }
        recorder.active.post(new ActiveResult());
        return recorder.active;
    }
}
