package c.a.a.b.j1;

import android.content.Context;

import androidx.media3.common.util.Util;

/** ExoPlayer 2's Util under its shrunk name, on media3's: a = SDK_INT, a(context, name) = getUserAgent. */
public final class h0 {
    public static final int a = Util.SDK_INT;

    private h0() {
    }

    public static String a(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
