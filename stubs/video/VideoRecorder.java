package video;

import android.content.Context;

/** Stand-in for CameraX's Recorder (see RecordResult): one recording at a time. */
public final class VideoRecorder {
    /** The recording in progress, if any. */
    RecordingHandle active;

    public RecordingOptions prepareRecording(Context context, FileOptions options) {
        return new RecordingOptions(this, context, options);
    }
}
