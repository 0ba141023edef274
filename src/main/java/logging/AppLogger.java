package logging;

import android.util.Log;

/** The app's log: every message goes to android.util.Log under one tag (the older screens call it Logger). */
public class AppLogger {
    public static final String TAG = "Floorball";

    protected AppLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String format, Object... args) {
        logf(format, args);
    }

    public static void logf(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void logFormat(String format, Object... args) {
        logf(format, args);
    }

    public static void i(String format, Object... args) {
        logf(format, args);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message) {
        error(message);
    }

    /** The priority a database write at path keeps: the one given (the database keeps no other). */
    public static <T> T writeListener(Object path, T priority) {
        return priority;
    }
}
