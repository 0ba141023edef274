package h6;

import android.content.Context;

/**
 * Stand-in for Firebase Storage's ExponentialBackoffSender under its short name (Firebase Storage
 * is not served here): the local folder needs no retries, so it only keeps what it is given.
 * d = its random source.
 */
public final class b_2 {
    public static final java.util.Random d = new java.util.Random();
    public final Context context;
    public final a5.b_2 appCheck;

    public b_2(Context context, a5.b_2 appCheck) {
        this.context = context;
        this.appCheck = appCheck;
    }
}
