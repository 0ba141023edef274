package eu.dalvifen.floorball;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.favorite.VideoRecorder;

import java.io.File;

/**
 * The movie of the last drill: prepare names the file a drill records into (the camera preview
 * prepares it when it records), and the review screens find it here; SaveVideoTask copies it to
 * Movies/HR.
 */
public final class MoviePathHelper {
    private static final String KEY = "MOVIE_PATH";

    private MoviePathHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
    }

    /** Names the file the next drill records into, in the app's cache, and keeps it as the movie; returns its path. */
    public static String prepare(Context context) {
        String path = new File(context.getCacheDir(), "floorball-rec-" + System.currentTimeMillis() + ".mp4").getPath();
        prefs(context).edit().putString(KEY, path).apply();
        return path;
    }

    /** The path of the last drill's movie, or null. */
    public static String getMoviePath(Context context) {
        return prefs(context).getString(KEY, null);
    }

    public static void clearMoviePath(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    /** The name the movie is saved under in Movies/HR: floorball-yyyy-MM-dd-HH-mm with its extension. */
    public static String getMovieName(String path) {
        return VideoRecorder.buildFileName(new File(path));
    }

    /** Copies a movie to Movies/HR off the main thread; the callback hears the copy (null when it failed) unless cancelled. */
    public static final class SaveVideoTask {
        private SaveCallback callback;
        private volatile boolean cancelled;

        public interface SaveCallback {
            void onSaved(File file);
        }

        public void setCallback(SaveCallback callback) {
            this.callback = callback;
        }

        public void execute(String moviePath) {
            new Thread(() -> {
                File saved;
                try {
                    saved = VideoRecorder.saveToExternal(new File(moviePath));
                } catch (RuntimeException e) {
                    Logger.log("SaveVideoTask error " + e.getMessage());
                    saved = null;
                }
                File result = saved;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!cancelled && callback != null) {
                        callback.onSaved(result);
                    }
                });
            }, "SaveVideoTask").start();
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
