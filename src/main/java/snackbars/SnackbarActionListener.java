package snackbars;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import logging.AppLogger;

/**
 * Snackbar action clicks, by kind: 0 runs the action (argument) and dismisses the bar (target);
 * 4 opens the saved video (argument, a uri) from the screen (target) in a video viewer.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public SnackbarActionListener(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((View.OnClickListener) argument).onClick(view);
            ((Snackbar) target).dismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType((Uri) argument, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            ((Fragment) target).startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.log("VCEnd openVideo error " + e.getMessage());
        }
    }
}
