package compat;

import android.content.Context;

/** CameraX's ContextUtil: the application context a recording keeps. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context resolveContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
