package video;

/** Stand-in for CameraX's VideoRecordEvent.Resume (see RecordResult): the recording goes on after a pause. */
public final class RecordingResult extends RecordResult {
}
