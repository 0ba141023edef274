package S4;

import android.content.Context;

/**
 * Stand-in for FirebaseApp as the Storage stand-in holds it, under its short name: a = the
 * application context, b() = checkNotDeleted (the stand-in app is never deleted).
 */
public final class h_2 {
    public final Context a;

    public h_2(Context context) {
        this.a = context;
    }

    public void b() {
    }
}
