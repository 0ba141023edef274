package snackbars;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Material's Snackbar as VCEnd sets its action by hand: view is the bar (its child 0 the content
 * with the action button), hasAction whether that button shows.
 */
public final class Snackbar {
    public final com.google.android.material.snackbar.Snackbar snackbar;
    public final Context context;
    public final ViewGroup view;
    public boolean hasAction;

    public Snackbar(com.google.android.material.snackbar.Snackbar snackbar) {
        this.snackbar = snackbar;
        this.context = snackbar.getContext();
        this.view = (ViewGroup) snackbar.getView();
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }

    public final void show() {
        snackbar.show();
    }

    public final void dismiss() {
        snackbar.dismiss();
    }
}
