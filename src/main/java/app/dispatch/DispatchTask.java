package app.dispatch;

import app.util.ScreenHelpers;

import android.os.Handler;
import android.os.Looper;

import app.util.ViewTools;
import eu.dalvifen.floorball.VCFavInfo;

/**
 * Kind 7 ends keeping a downloaded favourite: on the main thread the favourite list gets it as a new
 * favourite (result 307) and the screen goes back.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final VCFavInfo screen;

    public DispatchTask(int kind, VCFavInfo screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        if (screen.isAdded()) {
            ViewTools.applyResult(307, screen, screen.viewModel.config);
            ScreenHelpers.goBack(screen);
        }
    }
}
