/*
 * Single-method listener that is handed a PreviewConfig on each camera event.
 */
package app.camera;

public interface CameraEventCallback {

	void onCameraEvent(PreviewConfig builder);

}
