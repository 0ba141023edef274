package video;

/**
 * Stand-in for CameraX's VideoRecordEvent (camera-video): recording needs a device's camera frames
 * and media encoders, which this host (Robolectric) lacks. The events a recording reports.
 */
public abstract class RecordResult {
}
