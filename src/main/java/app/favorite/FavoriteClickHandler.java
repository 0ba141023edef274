/*
 * Handles taps on one favorites row, and action chooses which control was tapped: toggling an
 * expanded detail row, opening the editor, playing the video link, starting a session, or sharing.
 * Each branch takes its listener from the shared FavAdapter, reaches the VCFav screen through that
 * listener, and reads the row's FavInfo from that screen's adapter items. Holder positions become
 * item indexes in two different ways. The edit branch corrects for the detail row, while the
 * video, start and share branches subtract one and wrap by the list size.
 */
package app.favorite;

import app.util.ScreenHelpers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCFav;

import config.GameConfigSerializer;
import logging.AppLogger;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import recycler.ItemHolder;
import text.TextJoin;
import textutil.TextAppend;

import java.util.HashMap;
import java.util.List;

public final class FavoriteClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 toggles the detail row, 1 edits, 2 plays the video, 3
     * starts a session, and any other value shares.
     */
    public final int action;
    public final FavAdapter adapter;
    public final RowViewHolder viewHolder;

    public FavoriteClickHandler(FavAdapter adapter, RowViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemHolder viewHolderBase = this.viewHolder;
        FavAdapter favAdapter = this.adapter;
        switch (this.action) {
            case 0: {
                FavResultListener listener = favAdapter.onRowClick;
                int adapterPosition = viewHolderBase.getPosition();
                FavAdapter adapter = listener.fav.adapter;
                // selectedIndex is the adapter position of the detail row, or -1 when none is
                // shown, so at most one detail row exists.
                int oldPos = adapter.selectedIndex;
                // Opening inserts the detail row just below the tapped row: a tap at position 2
                // sets selectedIndex to 3 and notifies one insertion at 3.
                if (oldPos == -1) {
                    adapter.selectedIndex = adapterPosition + 1;
                    adapter.observable.notifyInserted(adapterPosition + 1, 1);
                } else if (oldPos != -1) {
                    // While a detail row is open, a tap on any row only closes it, notifying one
                    // removal at the old position.
                    adapter.selectedIndex = -1;
                    adapter.observable.notifyRemoved(oldPos, 1);
                }
                return;
            }
            case 1: {
                FavResultListener listener = favAdapter.onSecondaryClick;
                int adapterPosition = viewHolderBase.getPosition();
                VCFav fav = listener.fav;
                FavAdapter adapter = fav.adapter;
                int selectedIndex = adapter.selectedIndex;

                // The expanded detail row shifts the positions of the rows after it
                int itemPosition = adapterPosition;
                // A tap at or after the detail row reads one item lower. With selectedIndex 2, a
                // tap at 4 reads item 3 and a tap at 1 reads item 1.
                if (selectedIndex != -1 && (selectedIndex == adapterPosition || selectedIndex < adapterPosition)) {
                    itemPosition = adapterPosition - 1;
                }
                // A position past the end of the list is logged and ignored instead of throwing.
                if (itemPosition >= adapter.items.size()) {
                    AppLogger.logf("VCFav clickEdit error: (i, size) = (%d, %d)", itemPosition, fav.adapter.items.size());
                    return;
                }
                FavInfo item = (FavInfo) fav.adapter.items.get(itemPosition);
                AppLogger.logf("VCFav clickEdit #%d %s %s", adapterPosition, item.remoteId, item.title);
                // Dirty items are not opened; a clean one is sent to the info screen as JSON.
                if (!item.dirty) {
                    String json = GameConfigSerializer.toJson(item, false);
                    ScreenHelpers.navigate(fav, new FavToInfoAction(json, false));
                }
                return;
            }
            case 2: {
                FavResultListener listener = favAdapter.onButton1Click;
                // The index is one less than the holder position, wrapped by the list size: holder
                // 5 over 3 items reads item 4 % 3 = 1.
                int adapterPosition = viewHolderBase.getPosition() - 1;
                VCFav fav = listener.fav;
                List items = fav.adapter.items;
                FavInfo info = (FavInfo) items.get(adapterPosition % items.size());
                String body = info.body;
                AppLogger.logf("VCFav clickVideo: %s", info);
                // Without a stored link, the user is asked for one through an input dialog instead
                // of opening anything.
                if (TextUtils.isEmpty(body)) {
                    InputDialogFragment dialog = InputDialogFragment.newInstance(R.string.dialog_video_title, "DIALOG_KEY.VCFav.Video", null);
                    dialog.show(fav.getParentFragmentManager(), "DialogFragment.Input");
                    return;
                }
                AppLogger.logf("VCFav clickVideo:\t%s", body);
                Uri uri = Uri.parse(body);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting the viewer can fail, for example when no app handles the link; the
                // failure is only printed.
                try {
                    fav.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                FavResultListener listener = favAdapter.onButton2Click;
                int adapterPosition = viewHolderBase.getPosition() - 1;
                VCFav fav = listener.fav;
                List items = fav.adapter.items;
                FavInfo info2 = (FavInfo) items.get(adapterPosition % items.size());
                // Symbol games pass the favorite to the camera page as a JSON "fav" argument;
                // other games use the saved favorite instead.
                if (info2.type == GameType.CFGGameSymbols) {
                    if (info2.hasNoMedia()) {
                        ScreenHelpers.showToast(fav.getContext(), R.string.fav_no_media);
                        return;
                    }
                    AppLogger.log("VCFav clickStartSymbol " + ((ShiftConfig) info2.items.get(0)).items);
                    String json2 = GameConfigSerializer.toJson(info2, false);
                    HashMap<String, Object> arguments = new HashMap<>();
                    if (json2 == null) {
                        throw new IllegalArgumentException("Argument \"fav\" is marked as non-null but was passed a null value.");
                    }
                    arguments.put("fav", json2);
                    NavController navController;
                    // findNavController throws when no NavController is found; the click is then
                    // dropped without feedback.
                    try {
                        navController = NavHostFragment.findNavController(fav);
                    } catch (Exception e) {
                        return;
                    }
                    // Built with the four slide animation resources for entering and leaving
                    // screens, the same as in the other start path.
                    NavOptions navOptions = new NavOptions(false, false, -1, false, false,
                            R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right);
                    navController.getClass();
                    Bundle arguments2 = new Bundle();
                    if (arguments.containsKey("fav")) {
                        arguments2.putString("fav", (String) arguments.get("fav"));
                    }
                    navController.navigate(R.id.cameraPageAction, arguments2, navOptions);
                    return;
                }
                // Other games need complete items. The favorite is saved to the activity before
                // navigating, and the camera page gets an empty bundle, so the saved copy is all
                // it is given here.
                if (info2.hasIncompleteItems()) {
                    ScreenHelpers.showToast(fav.getContext(), R.string.fav_incomplete);
                    return;
                }
                AppLogger.log("VCFav clickStartProduct " + ((ShiftConfig) info2.items.get(0)).items);
                FavoriteViewModel.saveFavorite(fav.requireActivity(), info2);

                Bundle arguments3 = new Bundle();
                NavController navController2;
                try {
                    navController2 = NavHostFragment.findNavController(fav);
                } catch (Exception e) {
                    return;
                }
                NavOptions navOptions2 = new NavOptions(false, false, -1, false, false,
                        R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right);
                navController2.getClass();
                navController2.navigate(R.id.cameraPage, arguments3, navOptions2);
                return;
            }
            default: {
                FavResultListener listener = favAdapter.onButton3Click;
                int adapterPosition = viewHolderBase.getPosition() - 1;
                VCFav fav = listener.fav;
                List items = fav.adapter.items;
                FavInfo info3 = (FavInfo) items.get(adapterPosition % items.size());
                AppLogger.logf("VCFav clickShare: %s", info3);
                String body2 = info3.body;
                String remoteId = info3.remoteId;
                // The share text is the code line when remoteId is set, then the video line when
                // body is set, then the download line. With both empty, only the download line
                // remains.
                String videoLine = TextJoin.join("\nLearn more about workout in video: ", body2);
                String url;
                if (!TextUtils.isEmpty(remoteId)) {
                    url = TextJoin.join("Your friend have sent you training code for My Floorball app:\n", remoteId);
                } else {
                    url = "";
                }
                String url2 = TextAppend.append(!TextUtils.isEmpty(body2) ? url.concat(videoLine) : url,
                        "\nLearn more and download for free : https://training.example");
                AppLogger.logf("VCFav clickShare: %s", url2);
                // Sent as plain text through a chooser; a failure to start it is only printed.
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                intent2.putExtra(Intent.EXTRA_TEXT, url2);
                intent2.setType("text/plain");
                try {
                    fav.startActivity(Intent.createChooser(intent2, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
