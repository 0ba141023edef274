package app.rationale;

import android.app.Activity;

/** Whether the activity should explain a permission before asking for it, from API 32 on. */
public final class RationaleApi32 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
