package app.rationale;

import android.app.Activity;

/** Whether the activity should explain a permission before asking for it, on API 31, asked of the package manager. */
public final class RationaleApi31 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.getPackageManager().shouldShowRequestPermissionRationale(permission);
    }
}
