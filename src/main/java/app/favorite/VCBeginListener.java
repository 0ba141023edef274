/*
 * Receives the favorite-name dialog's answer and a follow-up boolean result. onResult takes the
 * typed name from "key1" and passes it to TaskRunner.runForName with a fresh listener wrapped in a
 * Dispatcher. onBooleanResult shows a failure toast for a non-null item, saves the favorite under
 * key when remove is true, and otherwise reopens the name dialog with key plus a suffix.
 */
package app.favorite;

import app.util.ScreenHelpers;

import eu.dalvifen.floorball.R;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import app.menu.BundleResultCallback;
import app.menu.ScreenFragment;
import classnames.ClassNames;
import eu.dalvifen.floorball.VCBegin;
import logging.AppLogger;
import reflect.ClassRef;
import reflect.ClassRefs;
import tasks.TaskRunner;
import text.Strings;

public final class VCBeginListener implements BundleResultCallback, BooleanResultCallback {
    public final VCBegin activity;

    public VCBeginListener(VCBegin activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String key, Bundle result) {
        VCBegin a = activity;
        String input = result.getString("key1");
        // Empty or null input shows an "Empty" toast instead, and only while the fragment still
        // has a context.
        if (!TextUtils.isEmpty(input)) {
            VCBeginListener fullHandler = new VCBeginListener(a);
            TaskRunner.runForName(input, new Dispatcher(0, fullHandler));
        } else if (a.getContext() != null) {
            Toast.makeText(a.getContext(), "Empty", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBooleanResult(String key, String item, boolean remove) {
        ScreenFragment ctx = activity;
        // Any non-null item ends the handling here, whatever remove says.
        if (item != null) {
            if (ctx.getContext() != null)
                ScreenHelpers.showToast(ctx.getContext(), R.string.fav_name_check_failed);
            return;
        }
        if (remove) {
            AppLogger.debug("VCBegin clickFavorite '" + key + "'");
            if (ctx.getHostActivity() != null) {
                FavInfo fav = FavoriteViewModel.getFavorite(ctx.getHostActivity());
                // The name in key becomes the favorite's title before it is saved.
                fav.title = key;
                SafeViewModelProvider provider = new SafeViewModelProvider(ctx.getViewModelStore(), ctx.getDefaultFactory(), ctx.getCreationExtras());
                ClassRef modelClass = ClassRefs.of(StoredFavoritesViewModel.class);
                String className = ClassNames.qualifiedName(modelClass);
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }

                StoredFavoritesViewModel vm = (StoredFavoritesViewModel) provider.get(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                // Built before the branch so that the same save can run now or later as a
                // callback.
                FavoriteRunnable saveTask = new FavoriteRunnable(vm, fav, 0);
                // Without filtered items, the save goes to runForFavorite inside a CallbackAdapter
                // and the returned value becomes remoteId. With filtered items, the entity is
                // saved at once on this thread.
                if (ShiftConfig.collectFilteredItems(fav.items).isEmpty()) {
                    fav.remoteId = TaskRunner.runForFavorite(fav, new CallbackAdapter(0, saveTask));
                    fav.synced = true;
                } else {
                    saveTask.run();
                }
                // The host is checked again before the final save. Marking the favorite synced
                // makes a later favorite click in VCBeginClickListener take its synced path.
                if (ctx.getHostActivity() != null) {
                    fav.synced = true;
                    FavoriteViewModel.saveFavorite(ctx.getHostActivity(), fav);
                }
            }
            return;
        }
        // The dialog is reopened only while the screen is at least RESUMED, so a result that
        // arrives in the background shows nothing.
        if (ctx.getContext() != null && ctx.lifecycleRegistry.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            Context context = ctx.getContext();
            StringBuilder stringBuilder = Strings.builderOf(key);
            Resources res = context.getResources();
            // The taken name plus a suffix string becomes the preset message. The request key is
            // the same one VCBeginClickListener uses.
            InputDialogFragment dialog = InputDialogFragment.newInstance(R.string.dialog_fav_name_title, "DIALOG_KEY.VCBegin.addToFavorites", stringBuilder.append(res.getString(R.string.fav_name_taken_suffix)).toString());
            dialog.show(ctx.getDialogManager(), "DialogFragment.Input");
        }

    }
}
