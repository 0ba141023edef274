package video;

/** Stand-in for CameraX's VideoRecordEvent.Status (see RecordResult): progress of a running recording. */
public final class ErrorEvent extends RecordResult {
}
