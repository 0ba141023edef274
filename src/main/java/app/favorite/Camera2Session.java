/*
 * Opens a Camera2 preview on a TextureView, with optional video recording. The constructor picks a
 * camera and preview size from the CameraManager, applies a view transform for the display
 * rotation, and sets up the recorder when recording is enabled. It then starts a background
 * HandlerThread and posts an ActionTask carrying the chosen camera id to it. Each callback object
 * built in the constructor receives this session. The public mutable fields (device, request
 * builder, capture session, recording flag) are state shared with them. close() stops any active
 * recording on the caller's thread and then hands camera shutdown to a separate, lazily created
 * close thread.
 */
package app.favorite;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import app.camera.task.ActionTask;
import logging.AppLogger;
import app.sorting.SizeComparator;
import app.sound.SoundFileHolder;
import app.sync.PermitWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Camera2Session {

    public final CameraManager cameraManager;
    public final TextureView textureView;
    public final CameraStateCallback stateCallback;
    public final CaptureSessionCallback sessionCallback;
    /**
     * The four CameraCloser instances differ only by the integer passed with the session (0 to 3);
     * close() builds a further one with 4 on each call.
     */
    public final CameraCloser openCallback;
    public final CameraCloser disconnectCallback;
    public final CameraCloser errorCallback;
    public final CameraCloser captureCallback;
    public final HandlerThread cameraThread;
    public final Handler backgroundHandler;
    /**
     * Single-permit semaphore; the same instance is handed to permitWrapper, so both refer to one
     * lock.
     */
    public final Semaphore cameraOpenLock;
    /**
     * Chosen once in the constructor by getCameraOutput and not changed afterwards.
     */
    public final Size previewSize;
    /**
     * Sensor rotation in degrees from the camera's characteristics, 0 when the camera reports
     * none.
     */
    public final int sensorOrientation;

    public final boolean recordEnabled;
    public final VideoRecorder recorder;
    public final Handler recordHandler;
    public final Runnable recordStartCallback, recordStopCallback;
    public boolean recording;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder previewRequestBuilder;
    public CameraCaptureSession captureSession;
    /**
     * Null after construction; the first close() creates the thread and its handler, and later
     * calls reuse them.
     */
    public HandlerThread closeThread;
    public Handler closeHandler;
    public final PermitWrapper permitWrapper;

    /**
     * Throws IllegalArgumentException when no camera yields a usable preview size. The Handler is
     * created only after cameraThread.start(), since getLooper() returns null for a thread that
     * has not been started.
     */
    public Camera2Session(PreviewConfig config) throws IOException {

        final CameraManager cameraManager = config.cameraManager;
        this.cameraThread = new HandlerThread("PreviewCamera2Thread");
        this.cameraOpenLock = new Semaphore(1);

        this.stateCallback = new CameraStateCallback(0, this);
        this.sessionCallback = new CaptureSessionCallback(0, this);
        this.openCallback = new CameraCloser(this, 0);
        this.disconnectCallback = new CameraCloser(this, 1);
        this.permitWrapper = new PermitWrapper(6, this.cameraOpenLock);
        this.errorCallback = new CameraCloser(this, 2);
        this.captureCallback = new CameraCloser(this, 3);

        // Null options fall back to defaults: backOnly false and cameraIndex 0.
        final boolean backOnly = config.backOnly != null && config.backOnly;
        final int cameraIndex = config.cameraIndex == null ? 0 : config.cameraIndex;

        final SoundFileHolder cameraLoad = getCameraOutput(cameraManager, backOnly, cameraIndex, config);
        if (null == cameraLoad) {
            throw new IllegalArgumentException("camera load");
        }
        // The holder's fields are loosely typed, so size, orientation and camera id are cast when
        // read.
        this.previewSize = (Size) cameraLoad.size;

        final Integer orientation = (Integer) cameraLoad.orientation;
        // A camera with no SENSOR_ORIENTATION gives 0 here, while the recorder below receives the
        // raw, possibly null value.
        this.sensorOrientation = orientation == null ? 0 : orientation;
        this.cameraManager = cameraManager;
        this.textureView = config.textureView;
        this.recordEnabled = config.useRecording;

        final Matrix textureTransform = computeTransform(config, cameraLoad);
        this.textureView.setTransform(textureTransform);

        if (this.recordEnabled) {
            final Integer displayRotation = config.displayRotation == null ? 0 : config.displayRotation;
            // Without an output file the recorder gets a File named "rec", which is a relative
            // path resolved against the process working directory.
            final File file = config.outputFile == null ? new File("rec") : config.outputFile;
            this.recorder = new VideoRecorder(orientation, displayRotation, file);
            this.recordHandler = config.handler;
            this.recordStartCallback = config.startCallback;
            this.recordStopCallback = config.stopCallback;

        } else {
            // With recording off, every recorder field is null, so code using them checks
            // recordEnabled first, as close() does.
            this.recorder = null;
            this.recordHandler = null;
            this.recordStartCallback = null;
            this.recordStopCallback = null;
        }

        this.cameraThread.start();
        // Creates a Handler object that can be used to run Runnables as executable events
        // on the Looper of the new background thread.
        this.backgroundHandler = new Handler(this.cameraThread.getLooper());
        // Posting returns at once, so the constructor may return before the posted task runs on
        // cameraThread.
        this.backgroundHandler.post(new ActionTask(this, 22, (String) cameraLoad.cameraId));

    }

    /**
     * Returns the first camera, in search order, that has a stream map and at least one preview
     * size matching the largest JPEG's aspect ratio, packed with its id, chosen size and sensor
     * orientation. It returns null when none qualifies or the id list cannot be read. When
     * backOnly is false, the id at cameraIndex modulo the camera count is inserted at the front so
     * it is tried first; for example, ids [0,1,2] with index 4 become [1,0,1,2]. When backOnly is
     * true, cameraIndex is ignored and only back-facing cameras are tried.
     */
    private static SoundFileHolder getCameraOutput(
            final CameraManager cameraManager,
            final boolean backOnly,
            final int cameraIndex,
            final PreviewConfig config) {

        SoundFileHolder outputHolder = null;

        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size and the insert below
            // needs a growable list.
            final List<String> cameraIds = new ArrayList<>(Arrays.asList(cameraManager.getCameraIdList()));
            if (!backOnly)
                cameraIds.add(0, cameraIds.get(cameraIndex % cameraIds.size()));

            for (final String cameraId : cameraIds) {

                final CameraCharacteristics characteristics;
                try {
                    characteristics = cameraManager.getCameraCharacteristics(cameraId);
                } catch (CameraAccessException e) {
                    // An unreadable camera is skipped rather than ending the search.
                    logError("cameraOutput error " + e.getMessage());
                    e.printStackTrace();
                    continue;
                }

                // Skip cameras that are not back-facing when only the back camera is wanted.
                final boolean isBack = Objects.equals(characteristics.get(CameraCharacteristics.LENS_FACING),
                        CameraCharacteristics.LENS_FACING_BACK);
                if (backOnly && !isBack)
                    continue;

                final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Without a stream configuration map there are no output sizes to choose from, so
                // the camera is skipped.
                if (null == map)
                    continue;

                final Integer orientationValue = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                final int sensorOrientation = orientationValue == null ? 0 : orientationValue;

                // Display size and rotation, and the size of the view showing the preview.
                final Point viewSize = config.viewSize == null ? new Point() : config.viewSize;
                final int displayRotation = config.displayRotation == null ? 0 : config.displayRotation;
                final int viewWidth = config.viewWidth == null ? 0 : config.viewWidth;
                final int viewHeight = config.viewHeight == null ? 0 : config.viewHeight;

                // The largest JPEG size sets the image ratio kept for the preview.
                final Comparator<Size> comparator = new SizeComparator(4);
                final Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), comparator);
                // Swap width and height when the sensor is rotated against the display.
                int max_preview_width;
                int max_preview_height;
                int textureWidth;
                int textureHeight;

                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        // Example: ROTATION_0 with a sensor at 90 and a 1080x2280 view gives a
                        // 2280x1080 target, and the bounds come from viewSize with x and y
                        // swapped.
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            textureWidth = viewHeight;
                            textureHeight = viewWidth;
                            max_preview_width = viewSize.y;
                            max_preview_height = viewSize.x;
                        } else {
                            textureWidth = viewWidth;
                            textureHeight = viewHeight;
                            max_preview_width = viewSize.x;
                            max_preview_height = viewSize.y;
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            textureWidth = viewHeight;
                            textureHeight = viewWidth;
                            max_preview_width = viewSize.y;
                            max_preview_height = viewSize.x;
                        } else {
                            textureWidth = viewWidth;
                            textureHeight = viewHeight;
                            max_preview_width = viewSize.x;
                            max_preview_height = viewSize.y;
                        }
                        break;
                    // Any other rotation value is logged and handled like the unswapped case.
                    default:
                        logError("cameraOutputSize error Display rotation is invalid: " + displayRotation);
                        textureWidth = viewWidth;
                        textureHeight = viewHeight;
                        max_preview_width = viewSize.x;
                        max_preview_height = viewSize.y;
                        break;
                }

                // Not higher than 1080p.
                if (max_preview_width > 1920) max_preview_width = 1920;
                if (max_preview_height > 1080) max_preview_height = 1080;

                final Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
                final List<Size> bigEnough = new ArrayList<>();
                final List<Size> notBigEnough = new ArrayList<>();

                // We use this value to keep the same image ratio.
                final int width = largest.getWidth();
                final int height = largest.getHeight();

                for (final Size size : outputSizes) {

                    if (size.getWidth() <= max_preview_width && size.getHeight() <= max_preview_height) {
                        // Integer ratio test against the largest JPEG size. With 4032x3024, a
                        // 1440x1080 size passes because 1440*3024/4032 is 1080, while 1920x1080
                        // fails because that gives 1440. The division truncates, so height must
                        // equal the truncated product exactly.
                        if (size.getHeight() == size.getWidth() * height / width) {
                            if (size.getWidth() >= textureWidth &&
                                    size.getHeight() >= textureHeight) {
                                bigEnough.add(size);
                            } else {
                                notBigEnough.add(size);
                            }
                        }
                    }
                }

                // Pick the smallest of those big enough.
                // If there is no one big enough, pick the largest of those,
                // not big enough if any
                final Size optimalSize;
                if (bigEnough.size() > 0) {
                    optimalSize = (Size) Collections.min(bigEnough, new SizeComparator(4));
                } else if (notBigEnough.size() > 0) {
                    optimalSize = (Size) Collections.max(notBigEnough, new SizeComparator(4));
                } else {
                    logError("cameraOptimalSize " + "Couldn't find any suitable preview size");
                    optimalSize = null;
                }

                // A camera with no matching size does not end the search; the loop moves on to the
                // next id.
                if (null != optimalSize) {
                    outputHolder = new SoundFileHolder(cameraId, optimalSize, sensorOrientation, 5);
                    break;
                }
            }

        } catch (CameraAccessException e) {
            logError("openCameraId error " + e.getMessage());
            e.printStackTrace();
        }

        return outputHolder;
    }

    /**
     * Builds the matrix mapping the preview buffer onto the view for the display rotation.
     * ROTATION_0, or any value other than 1 to 3, returns the identity matrix, and ROTATION_180
     * only rotates 180 degrees about the view centre. For ROTATION_90 and ROTATION_270, the buffer
     * rectangle is centred on the view and the view is filled into it. It is then scaled uniformly
     * and rotated by (rotation - 2) * 90, which is -90 for ROTATION_90 and 90 for ROTATION_270.
     */
    public static Matrix computeTransform(final PreviewConfig config, final SoundFileHolder cameraLoad) {

        final Integer sensorOrientation = (Integer) cameraLoad.orientation;
        final int sensor = sensorOrientation == null ? 0 : sensorOrientation;
        final int viewWidth = config.viewWidth == null ? 0 : config.viewWidth;
        final int viewHeight = config.viewHeight == null ? 0 : config.viewHeight;
        final int displayRotation = config.displayRotation == null ? 0 : config.displayRotation;

        final Matrix matrix = new Matrix();
        final RectF viewRect = new RectF(0f, 0f, viewWidth, viewHeight);
        final Size size = (Size) cameraLoad.size;
        final RectF bufferRect;

        // The buffer rectangle's width and height are swapped for any sensor orientation other
        // than 0 and 180.
        if (sensor != 0 && sensor != 180) {
            bufferRect = new RectF(0f, 0f, size.getHeight(), size.getWidth());
        } else {
            bufferRect = new RectF(0f, 0f, size.getWidth(), size.getHeight());
        }

        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();

        final float angle;
        if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Example: a 1080x1920 view with a 1440x1080 buffer gives max(1080/1080, 1920/1440) =
            // max(1, 1.333) = 1.333.
            final float scale = Math.max(
                    (float) Math.min(viewWidth, viewHeight) / size.getHeight(),
                    (float) Math.max(viewWidth, viewHeight) / size.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            angle = (displayRotation - 2) * 90;

        } else if (Surface.ROTATION_180 == displayRotation) {
            angle = 180f;
        } else {
            return matrix;
        }
        matrix.postRotate(angle, centerX, centerY);
        return matrix;
    }

    public static void logError(final String text) {
        Log.e("Preview ", text);
    }

    /**
     * Stops recording on the caller's thread, then posts camera shutdown to the close thread. The
     * stopped flag is checked and set first, so a later close() skips the stop block. stop() is
     * called only when the recorder reports started, and release() runs on every path through the
     * try.
     */
    public final void close() {

        if (this.recordEnabled) {
            final VideoRecorder recorder = this.recorder;
            if (null != recorder && this.recording) {
                final AtomicBoolean stopped = recorder.stopped;
                if (!stopped.get()) {
                    stopped.set(true);
                    try {
                        if (recorder.started.get()) {
                            recorder.recorder.stop();
                        }
                        recorder.started.set(false);
                    } catch (RuntimeException e) {
                        // The output file is deleted only on this path; other exceptions keep it.
                        AppLogger.log("Preview recStop error RuntimeException: stop failed: " + e.getMessage());
                        recorder.outputFile.delete();
                    } catch (Exception e) {
                        AppLogger.log("Preview recStop error: " + e.getMessage());
                    } finally {
                        recorder.release();
                    }
                }
            }
        }

        // The close thread is created once and kept; every close() posts a new CameraCloser with 4
        // to it.
        if (null == this.closeThread) {
            this.closeThread = new HandlerThread("PreviewCamera2Close");
            this.closeThread.start();
            this.closeHandler = new Handler(this.closeThread.getLooper());
        }
        this.closeHandler.post(new CameraCloser(this, 4));
    }
}
