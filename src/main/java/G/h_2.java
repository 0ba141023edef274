package G;

import logging.AppLogger;

/** The app's log under its shrunk name: S = log, T = logf, R = writeListener (see AppLogger). */
public final class h_2 {
    private h_2() {
    }

    public static void S(String message) {
        AppLogger.log(message);
    }

    public static void T(String format, Object... args) {
        AppLogger.logf(format, args);
    }

    public static <T> T R(Object path, T priority) {
        return AppLogger.writeListener(path, priority);
    }
}
