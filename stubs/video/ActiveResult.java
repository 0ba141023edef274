package video;

/** Stand-in for CameraX's VideoRecordEvent.Start (see RecordResult): the recording has started. */
public final class ActiveResult extends RecordResult {
}
