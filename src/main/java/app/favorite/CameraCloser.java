/*
 * Runnable whose mode picks one step of shutting down a Camera2Session: taking its open lock,
 * closing the device and capture session, stopping the camera thread, closing the device alone,
 * or, for any other mode, running a fixed sequence of the session's callbacks. Every branch reads
 * fields of the shared session, and the closing branches set them to null after closing them.
 */
package app.favorite;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.HandlerThread;

public final class CameraCloser implements Runnable {
    /**
     * Modes 0 to 3 each run one step; any other value runs the full sequence in the default
     * branch.
     */
    public final int mode;
    public final Camera2Session controller;

    public CameraCloser(Camera2Session camera2Session, int mode) {
        this.mode = mode;
        this.controller = camera2Session;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                Camera2Session session = this.controller;
                session.getClass();
                try {
                    // Blocks until the lock is taken; if interrupted, the error is logged and the
                    // method returns without holding it.
                    session.cameraOpenLock.acquire();
                    return;
                } catch (InterruptedException e) {
                    Camera2Session.logError("closeAcquire interrupted" + e.getMessage());
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                Camera2Session session = this.controller;
                CameraDevice cameraDevice = session.cameraDevice;
                if (cameraDevice != null) {
                    // The device is closed before the capture session, and each field is cleared
                    // so a repeated run skips what is already closed.
                    cameraDevice.close();
                    session.cameraDevice = null;
                }
                CameraCaptureSession cameraCaptureSession = session.captureSession;
                if (cameraCaptureSession != null) {
                    cameraCaptureSession.close();
                    session.captureSession = null;
                    return;
                }
                return;
            }
            case 2: {
                HandlerThread handlerThread = this.controller.cameraThread;
                // quitSafely lets messages already due finish before the looper stops, and join
                // then waits for the thread to end; an interrupted join is only logged, so the
                // thread may still be running.
                handlerThread.quitSafely();
                try {
                    handlerThread.join();
                    return;
                } catch (InterruptedException e) {
                    Camera2Session.logError("closeThread error interrupted join " + e.getMessage());
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                Camera2Session session = this.controller;
                CameraDevice cameraDevice = session.cameraDevice;
                // Closes only the device and leaves captureSession untouched.
                if (cameraDevice != null) {
                    cameraDevice.close();
                    session.cameraDevice = null;
                    return;
                }
                return;
            }
            default: {
                Camera2Session session = this.controller;
                CameraCloser cameraCloser = session.openCallback;
                // openCallback runs twice around the post, but post only queues disconnectCallback
                // on the background handler, so the second run does not wait for it.
                cameraCloser.run();
                session.backgroundHandler.post(session.disconnectCallback);
                cameraCloser.run();
                session.permitWrapper.run();
                session.errorCallback.run();
                // closeThread is stopped last, after the permit and error callbacks have run.
                session.closeThread.quit();
                return;
            }
        }
    }
}
