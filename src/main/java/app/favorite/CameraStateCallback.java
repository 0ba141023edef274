/*
 * Camera device state callback in which only mode 0 acts, treating its owner as a Camera2Session.
 * When the device opens it stores the device, builds a capture request and a capture session for a
 * single surface, using the recorder's surface when recording is enabled and the preview texture
 * otherwise, and passes the session's sessionCallback and background handler. A disconnect, a
 * device error, or any failure during that setup logs a message and runs the session's
 * captureCallback. Other modes only forward onClosed to the superclass.
 */
package app.favorite;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final int mode;
    /**
     * Cast to Camera2Session only in mode 0; the other modes never read it.
     */
    public final Object owner;

    public CameraStateCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }


    private void noOp(CameraDevice camera) {}

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public void onClosed(CameraDevice camera) {
        switch (this.mode) {
            // Every mode ends up here, so close notifications get only the superclass behaviour.
            default:
                super.onClosed(camera);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.mode) {
            // Any other mode ignores the disconnect.
            case 0:
                Camera2Session.logError("CameraDevice error onDisconnected");
                ((Camera2Session) this.owner).captureCallback.run();
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int error) {
        switch (this.mode) {
            case 0:
                Camera2Session.logError("CameraDevice error " + error);
                ((Camera2Session) this.owner).captureCallback.run();
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice camera) {
        switch (this.mode) {
            case 0:
                Camera2Session camera2Session = (Camera2Session) this.owner;
                // The device is stored first because the request and session below are created
                // through session.cameraDevice, not through the parameter.
                camera2Session.cameraDevice = camera;
                Handler handler = camera2Session.backgroundHandler;
                CaptureSessionCallback stateCallback = camera2Session.sessionCallback;
                // recordEnabled chooses between the recording surface and the preview texture as
                // the only output.
                if (camera2Session.recordEnabled) {
                    VideoRecorder videoRecorder = camera2Session.recorder;
                    MediaRecorder mediaRecorder;
                    // Setup needs a recorder whose MediaRecorder already has a surface; otherwise
                    // the message is logged and control falls to the shared failure path at the
                    // end.
                    if (videoRecorder != null && (mediaRecorder = videoRecorder.recorder).getSurface() != null) {
                        Surface videoSurface = mediaRecorder.getSurface();
                        try {
                            // Template 3 is CameraDevice.TEMPLATE_RECORD; the request targets the
                            // same single surface that the session is created with.
                            camera2Session.previewRequestBuilder = camera2Session.cameraDevice.createCaptureRequest(3);
                            camera2Session.previewRequestBuilder.addTarget(videoSurface);
                            camera2Session.cameraDevice.createCaptureSession(Collections.singletonList(videoSurface), stateCallback, handler);
                            // Success returns here, so only failures reach the error path below.
                            return;
                        } catch (CameraAccessException e) {
                            Camera2Session.logError("cameraSession CameraAccessException");
                            e.printStackTrace();
                        }
                    } else {
                        Camera2Session.logError("cameraSession error getSurface");
                    }
                } else {
                    SurfaceTexture surfaceTexture = camera2Session.textureView.getSurfaceTexture();
                    if (surfaceTexture == null) {
                        // A missing texture is logged and then treated as a setup failure.
                        Camera2Session.logError("cameraSession texture");
                    } else {
                        Size previewSize = camera2Session.previewSize;
                        // The buffer is sized to previewSize before it is wrapped, so a 1280x720
                        // preview size makes the camera write 1280x720 frames.
                        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                        Surface wrapTexture = new Surface(surfaceTexture);
                        try {
                            // Template 1 is CameraDevice.TEMPLATE_PREVIEW.
                            camera2Session.previewRequestBuilder = camera2Session.cameraDevice.createCaptureRequest(1);
                            camera2Session.previewRequestBuilder.addTarget(wrapTexture);
                            camera2Session.cameraDevice.createCaptureSession(Collections.singletonList(wrapTexture), stateCallback, handler);
                            return;
                        } catch (CameraAccessException e) {
                            Camera2Session.logError("cameraSession CameraAccessException");
                            e.printStackTrace();
                        }
                    }
                }
                // Reached after a missing recorder surface, a null texture or a
                // CameraAccessException; captureCallback is the same handler used for disconnects
                // and errors.
                Camera2Session.logError("CameraDevice error session");
                camera2Session.captureCallback.run();
                return;
        }
    }

}
