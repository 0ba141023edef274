/*
 * Static helper that sets a ProgressBar's progress with the animate flag always passed as true.
 */
package app.compat;

import android.widget.ProgressBar;

/** ProgressBar.setProgress with animation (API 24). */
public final class ProgressBarCompat {
    private ProgressBarCompat() {
    }

    public static void setProgress(ProgressBar bar, int progress) {
        bar.setProgress(progress, true);
    }
}
