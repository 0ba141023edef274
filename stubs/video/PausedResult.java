package video;

/** Stand-in for CameraX's VideoRecordEvent.Pause (see RecordResult): the recording is paused. */
public final class PausedResult extends RecordResult {
}
