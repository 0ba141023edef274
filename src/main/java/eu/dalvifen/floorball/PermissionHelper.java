package eu.dalvifen.floorball;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.favorite.PermissionRequest;

import java.io.File;

/** The older screens' permissions (the camera's, and storage's to save a movie) and where a movie is saved. */
public final class PermissionHelper {
    public static final String[] PERMISSIONS = PermissionRequest.CAMERA_PERMISSIONS;
    public static final String[] permissions = PermissionRequest.WRITE_STORAGE_PERMISSIONS;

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
}
