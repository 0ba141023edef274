package app.loading;

import android.content.Context;

/** Glide's precondition before a load: a view's context must exist. */
public final class LoadChecks {
    private LoadChecks() {
    }

    public static Context notNull(String message, Context context) {
        if (context == null) {
            throw new NullPointerException(message);
        }
        return context;
    }
}
