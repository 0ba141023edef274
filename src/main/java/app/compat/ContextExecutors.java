package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** ContextCompat.getMainExecutor under the name the card loader uses. */
public final class ContextExecutors {
    private ContextExecutors() {
    }

    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
