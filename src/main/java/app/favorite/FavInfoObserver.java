/*
 * Reacts to LiveData changes for the VCFavInfo screen, with kind choosing the handling. Kind 0
 * posts an InfoTask for an integer value to the main thread. Kinds 1 and 2 refresh the screen
 * after a FavInfo arrives, and any other kind shows a float progress value on the progress bar.
 * Kinds 1 and 2 both set the name flag, rebuild the options menu when an activity hosts the
 * screen, refresh the fields and make the title and body texts selectable.
 */
package app.favorite;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.compat.ProgressBarCompat;
import app.favinfo.InfoTask;
import app.util.ViewTools;

import eu.dalvifen.floorball.VCFavInfo;

public final class FavInfoObserver implements androidx.lifecycle.Observer {
    public final VCFavInfo info;
    public final int kind;

    public FavInfoObserver(VCFavInfo screen, int kind) {
        this.kind = kind;
        this.info = screen;
    }

    @Override
    public final void onChanged(Object obj) {
        final VCFavInfo screen = this.info;
        switch (this.kind) {
            case 0: {
                int value = (Integer) obj;
                new Handler(Looper.getMainLooper()).post(new InfoTask(value, 4, screen));
                return;
            }
            case 1: {
                FavInfo favInfo = (FavInfo) obj;
                // Whether the screen has a name depends on remoteId being non-empty; the screen
                // also stops being new.
                screen.hasName = !TextUtils.isEmpty(favInfo.remoteId);
                screen.isNew = false;
                // The options menu is rebuilt only while a host activity exists, so a detached
                // screen skips it.
                if (screen.getHostActivity() != null) {
                    screen.getHostActivity().invalidateOptionsMenu();
                }
                screen.updateFields();
                screen.binding.titleEdit.setTextIsSelectable(true);
                screen.binding.bodyEdit.setTextIsSelectable(true);
                return;
            }
            case 2: {
                FavInfo favInfo = (FavInfo) obj;
                // Unlike kind 1, the name flag is set unconditionally and isNew is left as it was.
                screen.hasName = true;
                if (screen.getHostActivity() != null) {
                    screen.getHostActivity().invalidateOptionsMenu();
                }
                screen.updateFields();
                screen.binding.titleEdit.setTextIsSelectable(true);
                screen.binding.bodyEdit.setTextIsSelectable(true);
                ViewTools.applyResult(148, screen, screen.viewModel.config);
                return;
            }
            default: {
                Float progress = (Float) obj;
                screen.binding.progressBar.setVisibility(screen.viewModel.phase);
                // Progress is written only while the bar is not gone.
                if (screen.binding.progressBar.getVisibility() != View.GONE) {
                    // A fraction maps to a whole percent rounded down: 0.456 gives 45.
                    int percent = (int) Math.floor(progress * 100.0f);
                    ProgressBar progressBar = screen.binding.progressBar;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ProgressBarCompat.setProgress(progressBar, percent);
                    } else {
                        progressBar.setProgress(percent);
                    }
                }
                return;
            }
        }
    }
}
