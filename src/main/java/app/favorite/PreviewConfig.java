/*
 * Carries the options for starting a camera preview. Only the camera manager and texture view are
 * required. Every other field starts null or false, and Camera2Session replaces null values with
 * defaults: no back-only filter, camera index 0, zero view size and rotation 0.
 */
package app.favorite;

import android.graphics.Point;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.TextureView;

import androidx.camera.view.PreviewView;

import java.io.File;

import app.menu.ViewLifecycleOwner;

public final class PreviewConfig {

    public final TextureView textureView;
    public final CameraManager cameraManager;

    /**
     * True limits the search to back-facing cameras and ignores cameraIndex.
     */
    public Boolean backOnly = null;
    /**
     * cameraIndex is taken modulo the camera count; viewWidth and viewHeight are the size the
     * preview is fitted to, and displayRotation is a Surface.ROTATION_* value.
     */
    public Integer cameraIndex = null, viewWidth = null, viewHeight = null, displayRotation = null;
    /**
     * Upper bound for the preview size before the 1920x1080 cap is applied.
     */
    public Point viewSize = null;
    public Boolean useRecording = null;
    public File outputFile = null;
    public Handler handler = null;
    public Runnable startCallback = null, stopCallback = null;

    /** CameraX (API 28+, CameraXHelper): the view's lifecycle, the activity, a context. */
    public ViewLifecycleOwner lifecycleOwner = null;
    public Object listener = null;
    public Object context = null;
    /** Go back to the first camera; record (video output) instead of showing the preview. */
    public boolean previewOption = false, withoutPreview = false;
    public PreviewView previewView = null;

    public PreviewConfig(final CameraManager cameraManager, final TextureView textureView) {
        this.cameraManager = cameraManager;
        this.textureView = textureView;
    }
}
