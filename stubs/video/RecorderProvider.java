package video;

/** Stand-in for CameraX's VideoCapture&lt;Recorder&gt; (see RecordResult): the video output of the camera. */
public final class RecorderProvider {
    public final VideoRecorder output;

    RecorderProvider(VideoRecorder output) {
        this.output = output;
    }

    public static RecorderProvider withOutput(VideoRecorder output) {
        return new RecorderProvider(output);
    }

    public VideoRecorder getOutput() {
        return output;
    }
}
