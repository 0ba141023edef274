/*
 * Reacts to events on the VCEnd screen. These are a string result from another fragment that is
 * fetched through FavoriteSharing, changes of an observed value, the outcome of a favorite-name
 * check, and taps on rows of the result list. The name check either stores the session as a named
 * favorite, uploading it when it qualifies, or asks for another name. Row taps seek the screen's
 * video player to the tapped card.
 */
package app.favorite;

import app.util.ScreenHelpers;

import eu.dalvifen.floorball.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import eu.dalvifen.floorball.VCEnd;
import app.menu.ScreenFragment;
import androidx.fragment.app.FragmentResultListener;
import logging.AppLogger;
import naming.TypeNames;
import playback.PlayerBase;
import player.VideoPlayer;
import reflect.TypeRef;
import reflect.TypeRefs;
import share.FavoriteSharing;
import strings.StringBuilders;
import viewmodel.ModelExtras;

import java.util.Map;

public final class VCEndListener implements FragmentResultListener, ValueObserver, RowClickListener, BooleanResultCallback {
    public final VCEnd fragment;

    public VCEndListener(VCEnd screen) {
        this.fragment = screen;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        VCEnd screen = this.fragment;
        screen.getClass();
        // An empty or missing string only shows a toast, and only while the screen has a context.
        String string = bundle.getString("key1");
        if (TextUtils.isEmpty(string)) {
            if (screen.getContext() != null) {
                Toast.makeText(screen.getContext(), "Empty", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // A new listener for the same screen is passed to the fetch, wrapped in a Dispatcher of
        // kind 0.
        VCEndListener listener = new VCEndListener(screen);
        FavoriteSharing.fetch(string, new Dispatcher(0, listener));
    }

    @Override
    public void onChanged(Object obj) {
        Map map = (Map) obj;
        VCEnd screen = this.fragment;
        // With the storage permission granted the save goes on; otherwise the notice task is posted
        // to run later on the main thread.
        if (screen.storagePermission.hasPermissions()) {
            screen.ensureStoragePermission();
            return;
        }
        VCEndActionTask task = new VCEndActionTask(screen, 0);
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    public void onBooleanResult(String title, String key, boolean bl) {
        ScreenFragment host = this.fragment;

        // A non-null key means the name check itself failed; that is reported before the result
        // flag is read.
        if (key != null) {
            ScreenHelpers.showToast(host.getContext(), R.string.fav_name_check_failed);
            return;
        }

        // true means the name is accepted: the favorite saved for the activity is renamed and
        // stored again.
        if (bl) {
            host.getClass();
            AppLogger.log("VCEnd clickFavorite '" + title + "'");

            if (host.getActivity() != null) {
                FavInfo favInfo = FavoriteViewModel.getFavorite(host.getActivity());

                favInfo.title = title;

                // Looks up FavoriteListViewModel in this fragment's store under
                // ViewModelProvider's default key format.
                androidx.lifecycle.d0_2 store = new androidx.lifecycle.d0_2(host.getViewModelStore());
                androidx.lifecycle.c0_2 factory = new androidx.lifecycle.c0_2(host.getDefaultViewModelProviderFactory());
                ModelExtras extras = new ModelExtras(host.getDefaultViewModelCreationExtras());
                SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
                TypeRef modelType = TypeRefs.of(FavoriteListViewModel.class);
                String typeName = TypeNames.qualifiedName(modelType);
                if (typeName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                FavoriteListViewModel vm = (FavoriteListViewModel) provider.get(modelType,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(typeName));

                FavoriteRunnable onCompleted = new FavoriteRunnable(vm, favInfo, 1);

                // When no filtered items remain, the favorite is uploaded and its returned id
                // becomes remoteId. onCompleted then runs from the upload callback, since
                // CallbackAdapter kind 1 just runs its runnable; otherwise it runs right away
                // without an upload.
                if (ShiftConfig.collectFilteredItems(favInfo.items).isEmpty()) {
                    favInfo.remoteId = FavoriteSharing.upload(favInfo, new CallbackAdapter(1, onCompleted));
                    favInfo.synced = true;
                } else {
                    onCompleted.run();
                }

                // In both branches the favorite is saved with synced set, right after the upload
                // call returns.
                if (host.getActivity() != null) {
                    favInfo.synced = true;
                    FavoriteViewModel.saveFavorite(host.getActivity(), favInfo);
                }
            }

            return;
        }

        // The name is taken: the input dialog opens again, prefilled with the title plus a suffix,
        // but only while the screen is at least resumed, because showing a dialog commits a
        // fragment transaction.
        if (host.getContext() != null && host.lifecycleRegistry.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {

            Context context = host.getContext();

            InputDialogFragment dialog = InputDialogFragment.newInstance(
                    R.string.dialog_fav_name_title,
                    "DIALOG_KEY.NavExit.addToFavorites",
                    StringBuilders.startWith(title)
                            .append(context.getResources().getString(R.string.fav_name_taken_suffix))
                            .toString()
            );

            dialog.show(host.getParentFragmentManager(), "DialogFragment.Input");
        }
    }

    @Override
    public void onValue(int index) {
        VCEnd screen = this.fragment;
        VideoPlayer player = screen.playerHelper;
        // Seeks only when the player exists, the list is loaded and the playback state is 3.
        if (player != null && screen.items != null && player.getPlaybackState() == 3) {
            Card card = (Card) screen.items.rows.get(index);
            AppLogger.logf("VCEnd clickRow: %d %s", index, card);
            PlayerBase target;
            long position;
            // The first row seeks to the start; later rows seek to the card's count, used as the
            // position.
            if (index < 1) {
                target = screen.playerHelper;
                position = 0L;
            } else {
                target = screen.playerHelper;
                position = card.count;
            }
            target.seekTo(position);
        }
    }
}
