package app.favorite;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;

import app.compat.ProgressBarCompat;
import app.favinfo.InfoTask;
import app.util.ViewTools;

import com.google.android.material.textfield.TextInputEditText;

import eu.dalvifen.floorball.VCFavInfo;

/**
 * One observer for four sources, chosen by kind. Kind 0 takes an Integer, kinds 1 and 2 take a
 * FavInfo, and any other kind takes a Float progress.
 */
public final class FavInfoObserver implements androidx.lifecycle.Observer {
    public final VCFavInfo info;
    public final int kind;

    public FavInfoObserver(VCFavInfo vCFavInfo, int kind) {
        this.kind = kind;
        this.info = vCFavInfo;
    }

    @Override
    public final void onChanged(Object obj) {
        final VCFavInfo vCFavInfo = this.info;
        switch (this.kind) {
            case 0: {
                int value = (Integer) obj;
                new Handler(Looper.getMainLooper()).post(new InfoTask(value, 4, vCFavInfo));
                return;
            }
            case 1: {
                FavInfo favInfo = (FavInfo) obj;
                // hasName is true only when the loaded entry has a non-empty remoteId. Loading an
                // entry always clears isNew.
                vCFavInfo.hasName = !TextUtils.isEmpty(favInfo.remoteId);
                vCFavInfo.isNew = false;
                // The host activity is null when detached, so the menu is rebuilt only while
                // attached.
                if (vCFavInfo.getHostActivity() != null) {
                    vCFavInfo.getHostActivity().invalidateOptionsMenu();
                }
                vCFavInfo.updateFields();
                ((TextInputEditText) vCFavInfo.binding.titleEdit).setTextIsSelectable(true);
                ((TextInputEditText) vCFavInfo.binding.bodyEdit).setTextIsSelectable(true);
                return;
            }
            case 2: {
                FavInfo favInfo = (FavInfo) obj;
                // Kind 2 always sets hasName. It passes the view model's favInfo on, not the
                // observed value.
                vCFavInfo.hasName = true;
                if (vCFavInfo.getHostActivity() != null) {
                    vCFavInfo.getHostActivity().invalidateOptionsMenu();
                }
                vCFavInfo.updateFields();
                ((TextInputEditText) vCFavInfo.binding.titleEdit).setTextIsSelectable(true);
                ((TextInputEditText) vCFavInfo.binding.bodyEdit).setTextIsSelectable(true);
                ViewTools.applyResult(148, vCFavInfo, vCFavInfo.viewModel.config);
                return;
            }
            default: {
                Float progress = (Float) obj;
                ((ProgressBar) vCFavInfo.binding.progressBar).setVisibility(vCFavInfo.viewModel.phase);
                // 8 is View.GONE. Progress is written only while the bar is not gone.
                if (((ProgressBar) vCFavInfo.binding.progressBar).getVisibility() != 8) {
                    // Converts a fraction to a whole percent, rounding down. For example, 0.456f
                    // gives 45.
                    int percent = (int) Math.floor(progress * 100.0f);
                    ProgressBar progressBar = (ProgressBar) vCFavInfo.binding.progressBar;
                    if (Build.VERSION.SDK_INT >= 24) {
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
