/*
 * Reacts to the end screen's LiveData and one-shot events, with kind selecting the reaction. The
 * reactions are: playing the recorded video, storing a loaded export, requesting storage
 * permission, leaving for the main screen, or adding the current setup to favorites. Each reaction
 * reads and updates the exportViewModel and playerViewModel of the VCEnd owner. The event kinds
 * act only when the event's consume() returns a value.
 */
package app.favorite;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.navigation.fragment.NavHostFragment;

import checks.Checks;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCEnd;
import app.executors.ExecutorPool;
import logging.AppLogger;
import media.MediaEntry;
import androidx.navigation.NavController;
import playback.VideoPlayer;
import playback.VideoPlayerBuilder;


public final class VCEndObserver implements Observer {
    public final int kind;
    public final VCEnd owner;

    public VCEndObserver(VCEnd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object event) { VCEnd screen = owner; switch (kind) {
    case 0: {
        // A null uri skips playback, but the share check below still runs for any non-null value.
        LocalFile value = (LocalFile) event;
        if (value != null) {
            final Uri videoUri = value.uri;
            if (videoUri != null) {
                AppLogger.log("VCEnd play " + videoUri);
                final Context ctx = screen.l();
                if (ctx != null) {
                    // Any earlier player is released first, so only one player is ever bound to
                    // the PlayerView.
                    if (screen.playerHelper != null) {
                        screen.playerHelper.release();
                        screen.playerHelper = null;
                    }

                    ((PlayerView) screen.binding.plr).setVisibility(View.VISIBLE);
                    ((PlayerView) screen.binding.plr).setUseController(false);

                    final VideoPlayerBuilder playerBuilder = new VideoPlayerBuilder(ctx);
                    // a builder may be used only once
                    Checks.checkState(!playerBuilder.built);
                    // The builder is marked used right after the check, so a second build from it
                    // would fail the state check.
                    playerBuilder.built = true;

                    final VideoPlayer player = new VideoPlayer(playerBuilder);
                    screen.playerHelper = player;
                    ((PlayerView) screen.binding.plr).setPlayer(player);

                    final MediaEntry mediaItem = MediaEntry.fromUri(videoUri);
                    player.setMediaItem(mediaItem);

                    // Loops the video and starts it as soon as preparation completes.
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    player.setPlayWhenReady(true);
                    player.prepare();
                }
            }

            if (!screen.exportViewModel.hasUploaded) {
                screen.playerViewModel.primaryMediator.selected = Boolean.FALSE; // disable share while not saved
                screen.playerViewModel.primaryMediator.notifyChanged();
            }
        }
    } break;
    case 1:
        final LocalFile taskFile = (LocalFile) event;
        AppLogger.log("VCEnd loadModel " + taskFile);
        // setValue notifies active observers before task is assigned, so an observer of result
        // cannot rely on task yet.
        screen.exportViewModel.result.setValue(taskFile);
        screen.exportViewModel.task = taskFile;
    break;

    case 2:
        final Event wr = (Event) event;
        if (wr.consume() != null) {
            screen.ensureStoragePermission();
        }
    break;

    case 3:
        final Event wrd = (Event) event;
        if (wrd.consume() != null) {
            // The file is deleted on the background executor while navigation proceeds at once,
            // without waiting for the deletion.
            if (screen.exportViewModel.task != null) {
                final ExecutorPool executors = ((Ap) screen.P().getApplication()).getExecutors();
                executors.backgroundExecutor.execute(new VCEndActionTask(screen, 1));
            }

            final NavController navController = NavHostFragment.findNavController(screen);
            final Bundle navArgs = new Bundle();
            // Navigates with an empty bundle and no navigation options.
            navController.navigate(R.id.action_end_to_main, navArgs, null);
        }
    break;

    default:
        final Event wrf = (Event) event;
        if (wrf.consume() != null && screen.j() != null) {
            FavInfo fav = FavoriteViewModel.getFavorite(screen.j());
            // Setting FALSE and then TRUE makes observers see a change, even though the final
            // state stays selected.
            if (fav.synced) {
                // already a favorite: re-emit the selected state
                screen.playerViewModel.secondaryMediator.selected = Boolean.FALSE;
                screen.playerViewModel.secondaryMediator.notifyChanged();

                screen.playerViewModel.secondaryMediator.selected = Boolean.TRUE;
                screen.playerViewModel.secondaryMediator.notifyChanged();
            }
            else {
                // The favorite is saved with a cleared timestamp before its items are checked.
                fav.timestamp = 0L;
                FavoriteViewModel.saveFavorite(screen.j(), fav);

                final var items = ShiftConfig.collectFilteredItems(fav.items);
                // With filtered items, the favorite takes FavInfo.nowText() as its title, is
                // marked synced, and is saved both to the list database and back through
                // FavoriteViewModel. With none, the user is asked for a title in an input dialog
                // whose request key is the string below.
                if (!items.isEmpty()) {
                    fav.title = FavInfo.nowText();
                    fav.synced = true;

                    new ViewModelProvider(screen).get(FavoriteListViewModel.class)
                        .save(fav.toEntity());
                    FavoriteViewModel.saveFavorite(screen.j(), fav);
                }
                else {
                    // title input dialog
                    InputDialogFragment.newInstance(R.string.ph_title, "DIALOG_KEY.NavExit.addToFavorites", null)
                        .Z(screen.k(), "DialogFragment.Input");
                }
            }
        }
    break;

} } }
