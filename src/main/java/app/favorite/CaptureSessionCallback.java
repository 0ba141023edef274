/*
 * Starts Camera2Session's streaming once its capture session is configured: the session is stored,
 * the owner's request is repeated on its background handler, and when recording with a recorder
 * the MediaRecorder starts and recordStartCallback is posted. Configuration failures and errors
 * here are logged and passed to captureCallback.
 */
package app.favorite;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Camera2Session's capture-session callback (kind 0): a configured session repeats the preview or
 * record request and, when recording, starts the MediaRecorder.
 */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final int kind;
    public final Camera2Session owner;

    public CaptureSessionCallback(int kind, Camera2Session owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        Camera2Session camera = owner;
        // A device closed meanwhile leaves nothing to configure.
        if (camera.cameraDevice == null) {
            return;
        }
        camera.captureSession = session;
        try {
            // If this throws, the recorder is never started and the started and recording flags
            // are not set.
            session.setRepeatingRequest(camera.previewRequestBuilder.build(), null, camera.backgroundHandler);
            if (camera.recordEnabled && camera.recorder != null) {
                camera.recorder.recorder.start();
                camera.recorder.started.set(true);
                camera.recording = true;
                // The start callback is posted only when both a handler and a callback exist.
                if (camera.recordHandler != null && camera.recordStartCallback != null) {
                    camera.recordHandler.post(camera.recordStartCallback);
                }
            }
        } catch (Exception e) {
            Camera2Session.logError("cameraSession error " + e.getMessage());
            camera.captureCallback.run();
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        Camera2Session.logError("cameraSession configure failed");
        owner.captureCallback.run();
    }
}
