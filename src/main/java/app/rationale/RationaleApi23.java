package app.rationale;

import android.app.Activity;

/** Whether the activity should explain a permission before asking for it, from API 23 to 30. */
public final class RationaleApi23 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
