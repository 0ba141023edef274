/*
 * Wraps a registered ActivityResultLauncher so callers can request several permissions at once by
 * passing their names to launch.
 */
package app.menu;

import androidx.activity.result.ActivityResultLauncher;

/** The launcher of a registered permission request. */
public final class PermissionLauncher {
    public final ActivityResultLauncher<String[]> launcher;

    public PermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        this.launcher = launcher;
    }

    public void launch(String[] permissions) {
        launcher.launch(permissions);
    }
}
