package Y0;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** ActivityResultLauncher under its short name: a(input) launches. */
public final class n_2 {
    public final ActivityResultLauncher launcher;

    public n_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void a(Intent input) {
        launcher.launch(input);
    }
}
