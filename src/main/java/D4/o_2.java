package D4;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Material's Snackbar under its shrunk name: f = make, g = show. */
public final class o_2 {
    public final Snackbar snackbar;

    public o_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static o_2 f(View view, CharSequence text, int duration) {
        return new o_2(Snackbar.make(view, text, duration));
    }

    public final void g() {
        snackbar.show();
    }
}
