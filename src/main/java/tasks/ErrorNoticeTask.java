package tasks;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import eu.dalvifen.floorball.R;

/** Tells the user a save failed, on the main thread, while the screen is still started. */
public final class ErrorNoticeTask implements Runnable {
    public final Context context;
    public final Lifecycle lifecycle;

    public ErrorNoticeTask(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        if (context != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Toast.makeText(context, R.string.save_error, Toast.LENGTH_LONG).show();
        }
    }
}
