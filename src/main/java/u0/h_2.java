package u0;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** ContextCompat under its shrunk name: a is checkSelfPermission, c is getColor, e is getMainExecutor. */
public final class h_2 {
    private h_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int c(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Executor e(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
