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

/**
 * The owner's type must match the mode: 0 a Camera2Session, 1 a list of callbacks, others an
 * a6.o_2. A mismatch throws ClassCastException on the first callback.
 */
public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final int mode;
    public final Object owner;

    public CameraStateCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /** Forwards to every given callback except the t.H_2 ones. */
    public CameraStateCallback(ArrayList callbacks) {
        // Filters into a new list, so later changes to callbacks are not seen; the remaining
        // entries keep their order.
        this.mode = 1;
        this.owner = new ArrayList<>();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback callback = (CameraDevice.StateCallback) it.next();
            if (!(callback instanceof t.H_2)) {
                ((ArrayList) this.owner).add(callback);
            }
        }
    }

    private void noOp(CameraDevice camera) {}

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public void onClosed(CameraDevice camera) {
        switch (this.mode) {
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onClosed(camera);
                }
                return;
            case 2:
                abortRequests();
                return;
            default:
                // Mode 0 has no close handling of its own.
                super.onClosed(camera);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.mode) {
            case 0:
                Camera2Session.logError("CameraDevice error onDisconnected");
                ((Camera2Session) this.owner).captureCallback.run();
                return;
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onDisconnected(cameraDevice);
                }
                return;
            default:
                // notifyPending must come first: it copies sets e and c, which abortRequests
                // clears.
                notifyPending();
                abortRequests();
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
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onError(cameraDevice, error);
                }
                return;
            default:
                notifyPending();
                abortRequests();
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice camera) {
        switch (this.mode) {
            case 0:
                Camera2Session camera2Session = (Camera2Session) this.owner;
                // Stored before building the session, so the close steps can reach the device even
                // when session creation fails.
                camera2Session.cameraDevice = camera;
                Handler handler = camera2Session.backgroundHandler;
                SessionStateCallback stateCallback = camera2Session.sessionCallback;
                if (camera2Session.recordEnabled) {
                    VideoRecorder videoRecorder = camera2Session.recorder;
                    MediaRecorder mediaRecorder;
                    if (videoRecorder != null && (mediaRecorder = videoRecorder.recorder).getSurface() != null) {
                        Surface videoSurface = mediaRecorder.getSurface();
                        try {
                            // Template 3 is CameraDevice.TEMPLATE_RECORD; the preview path uses 1,
                            // TEMPLATE_PREVIEW.
                            camera2Session.previewRequestBuilder = camera2Session.cameraDevice.createCaptureRequest(3);
                            camera2Session.previewRequestBuilder.addTarget(videoSurface);
                            camera2Session.cameraDevice.createCaptureSession(Collections.singletonList(videoSurface), stateCallback, handler);
                            // Success returns here; every failure branch falls through to the
                            // shared error exit below.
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
                        Camera2Session.logError("cameraSession texture");
                    } else {
                        Size previewSize = camera2Session.previewSize;
                        // The texture buffers are sized to previewSize before wrapping, so frames
                        // arrive at that size.
                        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                        Surface wrapTexture = new Surface(surfaceTexture);
                        try {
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
                Camera2Session.logError("CameraDevice error session");
                camera2Session.captureCallback.run();
                return;
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onOpened(camera);
                }
                return;
            default:
                return;
        }
    }

    public void abortRequests() {
        ArrayList arrayList;
        // The list is taken and all three sets are cleared in one step under lock b; the per-item
        // calls below run after the lock is released.
        synchronized (((a6.o_2) this.owner).b) {
            arrayList = ((a6.o_2) this.owner).m();
            ((LinkedHashSet) ((a6.o_2) this.owner).e).clear();
            ((LinkedHashSet) ((a6.o_2) this.owner).c).clear();
            ((LinkedHashSet) ((a6.o_2) this.owner).d).clear();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((t.d0_2) it.next()).o();
        }
    }

    public void notifyPending() {
        // A fresh set keeps the executor's work unaffected by later clears; e's entries come first
        // and duplicates with c collapse.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        synchronized (((a6.o_2) this.owner).b) {
            linkedHashSet.addAll((LinkedHashSet) ((a6.o_2) this.owner).e);
            linkedHashSet.addAll((LinkedHashSet) ((a6.o_2) this.owner).c);
        }
        ((Executor) ((a6.o_2) this.owner).a).execute(new c.i(21, linkedHashSet));
    }
}
