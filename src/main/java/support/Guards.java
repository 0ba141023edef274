/*
 * Callers use check(current()), which throws IllegalStateException on any thread but the main one.
 */
package support;

import android.os.Looper;

/** CameraX's main-thread check before a recording starts. */
public final class Guards {
    private Guards() {
    }

    public static boolean current() {
        // A thread without a looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void check(boolean onMainThread) {
        if (!onMainThread) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
