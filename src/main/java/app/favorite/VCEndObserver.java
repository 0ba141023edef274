package app.favorite;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.navigation.fragment.NavHostFragment;

import checks.Checks;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCEnd;
import executors.AppExecutors;
import extras.ModelExtras;
import lang.ClassRef;
import lang.ClassRefs;
import logging.AppLogger;
import media.MediaEntry;
import navigation.ScreenNavigator;
import playback.VideoPlayer;
import playback.VideoPlayerBuilder;
import reflect.ClassNames;

import java.util.concurrent.Executor;

/**
 * One observer class for several VCEnd streams, chosen by kind. 0 plays the video, 1 loads the
 * model, 2 requests storage permission, 3 starts action 1 and navigates, and any other value adds
 * a favorite.
 */
public final class VCEndObserver implements Observer {
    public final int kind;
    public final VCEnd owner;

    public VCEndObserver(VCEnd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object event) { VCEnd __self = owner; switch (kind) {
    case 0: {
        LocalFile value = (LocalFile) event;
        if (value != null) {
            final Uri videoUri = value.uri;
            if (videoUri != null) {
                AppLogger.log("VCEnd play " + videoUri);
                final Context ctx = __self.l();
                if (ctx != null) {
                    // The earlier player is released before a new one is created, so two clips
                    // never play at once.
                    if (__self.player != null) {
                        __self.player.release();
                        __self.player = null;
                    }

                    ((PlayerView) __self.binding.playerView).setVisibility(View.VISIBLE);
                    ((PlayerView) __self.binding.playerView).setUseController(false);

                    final VideoPlayerBuilder playerBuilder = new VideoPlayerBuilder(ctx);
                    // a builder may be used only once
                    Checks.checkState(!playerBuilder.built);
                    playerBuilder.built = true;

                    final VideoPlayer player = __self.player = new VideoPlayer(playerBuilder);
                    ((PlayerView) __self.binding.playerView).setPlayer(player);

                    final MediaEntry mediaItem = MediaEntry.fromUri(videoUri);
                    player.setMediaItem(mediaItem);

                    // With a single item, repeat-all loops the clip. Playback starts as soon as
                    // prepare completes.
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    player.setPlayWhenReady(true);
                    player.prepare();
                }
            }

            // Share stays off until a save has succeeded. VCEndActionTask turns it on after
            // saving.
            if (!__self.endModel.saved) {
                __self.menuModel.share.selected = Boolean.FALSE; // disable share while not saved
                __self.menuModel.share.notifyChanged();
            }
        }
    } break;
    case 1:
        final LocalFile taskFile = (LocalFile) event;
        AppLogger.log("VCEnd loadModel " + taskFile);
        // The plain field is set as well, because VCEndActionTask reads endModel.video directly.
        __self.endModel.videoData.k(taskFile);
        __self.endModel.video = taskFile;
    break;

    case 2:
        final Response wr = (Response) event;
        // Events act only when they carry a value.
        if (wr.getValue() != null) {
            __self.ensureStoragePermission();
        }
    break;

    case 3:
        final Response wrd = (Response) event;
        if (wrd.getValue() != null) {
            // Action 1 reads endModel.video.file, so it is started only when a video is loaded.
            // Navigation happens either way.
            if (__self.endModel.video != null) {
                final AppExecutors executors = ((Ap) __self.P().getApplication()).getExecutors();
                ((Executor) executors.background).execute(new VCEndActionTask(__self, 1));
            }

            final ScreenNavigator navController = NavHostFragment.W(__self);
            final Bundle navArgs = new Bundle();
            navController.navigate(2131361892, navArgs, null);
        }
    break;

    default:
        final Response wrf = (Response) event;
        if (wrf.getValue() != null && __self.j() != null) {
            FavInfo fav = FavoriteViewModel.getFavorite(__self.j());
            if (fav.isFavorite) {
                // already a favorite: re-emit the selected state
                __self.menuModel.favorite.selected = Boolean.FALSE;
                __self.menuModel.favorite.notifyChanged();

                __self.menuModel.favorite.selected = Boolean.TRUE;
                __self.menuModel.favorite.notifyChanged();
            }
            else {
                fav.timestamp = 0L;
                FavoriteViewModel.saveFavorite(__self.j(), fav);

                // With filtered items the favorite is stored at once under a generated title.
                // Otherwise the user is asked for a title.
                final var items = ShiftConfig.collectFilteredItems(fav.items);
                if (!items.isEmpty()) {
                    fav.title = FavInfo.nowText();
                    fav.isFavorite = true;

                    final ViewModelStore store = __self.f();
                    final ViewModelProvider.Factory factory = __self.c();
                    final ModelExtras extras = __self.d();
                    // The key below follows ViewModelProvider's default-key format for the class.
                    final ModelStoreProvider provider = new ModelStoreProvider(store, factory, extras);
                    final ClassRef modelClass = ClassRefs.of(FavoriteListViewModel.class);
                    final String canonicalName = ClassNames.canonicalName(modelClass);
                    // Local and anonymous classes have no canonical name, so no key can be formed.
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ((FavoriteListViewModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName)))
                        .save(fav.toEntity());
                    // Saved again after the title and isFavorite are set, so the stored copy
                    // carries them.
                    FavoriteViewModel.saveFavorite(__self.j(), fav);
                }
                else {
                    // title input dialog
                    InputDialogFragment.newInstance(R.string.ph_title, "DIALOG_KEY.NavExit.addToFavorites", null)
                        .Z(__self.k(), "DialogFragment.Input");
                }
            }
        }
    break;

} } }
