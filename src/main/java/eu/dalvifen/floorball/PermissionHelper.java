package eu.dalvifen.floorball;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.favorite.PermissionRequest;

import java.io.File;

/**
 * The older screens' permissions (the camera's, and storage's to save a movie), where a movie is
 * saved, the pre-game camera choice (cameraId, isVideo), and the camera preview of devices without
 * the Camera2 API: an instance shows the old Camera's preview on a SurfaceView.
 */
@SuppressWarnings("deprecation")
public final class PermissionHelper implements SurfaceHolder.Callback {
    public static final String[] PERMISSIONS = PermissionRequest.CAMERA_PERMISSIONS;
    public static final String[] permissions = PermissionRequest.WRITE_STORAGE_PERMISSIONS;

    /** The camera the switch picked (counts up; even is the back camera) and whether video is on. */
    public static int cameraId;
    public static boolean isVideo = true;

    /** Show the back camera whatever cameraId says. */
    public boolean backCamera;
    /** Runs once the preview shows. */
    public Runnable readyCallback;
    private Camera camera;
    private SurfaceHolder surface;

    /** Whether the device has the Camera2 API (CameraController) rather than only the old Camera. */
    public static boolean isCamera2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult with the code. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Where a movie named name is saved (Movies/HR), or null when the storage is not mounted. */
    public static String getStoragePath(Context context, String name) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        return new File(new File(movies, "HR"), name).getPath();
    }

    /** Opens the back camera, or the one cameraId picks; false when it can't be opened. */
    public boolean open() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return false;
        }
        int id = cameraId % count;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; backCamera && i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Logger.log("PermissionHelper open error " + e.getMessage());
            return false;
        }
        return true;
    }

    /** Shows the preview on the view once its surface is there. */
    public void attach(SurfaceView view) {
        surface = view.getHolder();
        surface.addCallback(this);
        if (surface.getSurface() != null && surface.getSurface().isValid()) {
            resume();
        }
    }

    /** Turns the preview to the screen's rotation. */
    public void onReady(Activity activity) {
        if (camera == null) {
            return;
        }
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        camera.setDisplayOrientation((90 - degrees + 360) % 360);
    }

    public void resume() {
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (Exception e) {
            Logger.log("PermissionHelper preview error " + e.getMessage());
            return;
        }
        if (readyCallback != null) {
            readyCallback.run();
        }
    }

    public void pause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        pause();
        if (surface != null) {
            surface.removeCallback(this);
            surface = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        resume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
