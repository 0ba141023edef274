package cloud;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Part of the stand-ins for Firebase Realtime Database and Storage, which are not served here: the
 * folder where both keep what the app writes. The system property floorball.cloud.dir names it; by
 * default it is the folder "cloud" in the app's files dir.
 */
public final class CloudFolder {
    private CloudFolder() {
    }

    public static File get() {
        String dir = System.getProperty("floorball.cloud.dir");
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        return new File(application().getFilesDir(), "cloud");
    }

    /** The running application, the one FirebaseApp would have been given. */
    public static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }

    /** Runs the callback later on the main thread, where Firebase delivers its callbacks. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
