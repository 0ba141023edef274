package video;

import android.net.Uri;

/** Stand-in for CameraX's VideoRecordEvent.Finalize (see RecordResult): the file is written. */
public final class UriEvent extends RecordResult {
    public final Output output;
    /** 0 when the recording ended without error. */
    public final int error;

    public UriEvent(Uri uri, int error) {
        this.output = new Output(uri);
        this.error = error;
    }

    /** CameraX's OutputResults: where the recording was written. */
    public static final class Output {
        public final Uri uri;

        Output(Uri uri) {
            this.uri = uri;
        }
    }
}
