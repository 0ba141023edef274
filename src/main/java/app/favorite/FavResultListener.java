/*
 * Handles fragment results for the favorites screen held in fav, and the action chosen at
 * construction picks the branch. Action 0 stores a note on the expanded favorite: it saves the
 * favorite through FavoriteDbTask on MoreDatabase.executor, refreshes the adapter and writes the
 * note to the remote database. Every other action parses a serialized favorite from the result and
 * saves it according to the KEY_ACT code. writeNote can also be called on its own.
 */
package app.favorite;

import android.os.Bundle;
import android.text.TextUtils;

import eu.dalvifen.floorball.MoreDatabase;
import eu.dalvifen.floorball.VCFav;
import app.menu.BundleResultCallback;
import logging.AppLogger;
import config.GameConfigSerializer;
import paths.NodePath;
import remote.RemoteDatabase;
import remote.RemoteRef;

import java.util.List;

public final class FavResultListener implements BundleResultCallback {
    public final int action;
    public final VCFav fav;

    public FavResultListener(VCFav fav, int action) {
        this.action = action;
        this.fav = fav;
    }

    @Override
    public void onResult(String requestKey, Bundle result) { VCFav screen = this.fav; switch (action) {
    case 0: {
    // note entered for the expanded favorite
    final String res = result.getString("key1");
    if (!TextUtils.isEmpty(res) && screen.adapter.selectedIndex != -1) {
        final List items = screen.adapter.items;
        // selectedIndex - 1 is the item that the adapter's action row belongs to, matching the row
        // shift in FavAdapter: with selectedIndex 3, the note goes to item 2.
        final FavInfo item = (FavInfo) items.get((screen.adapter.selectedIndex - 1) % items.size());

        item.body = res;

        final FavoriteListViewModel viewModel = screen.viewModel;
        final FavItem entity = item.toEntity();
        MoreDatabase.executor.execute(new FavoriteDbTask(viewModel, entity, 2));
        // Observers are notified right after the database task is queued, without waiting for it
        // to run.
        screen.adapter.observable.notifyChanged();

        writeNote(item.remoteId, res);
    }
    } break;

    default: {
    // KEY_ACT values other than 148, 237 and 307 are ignored.
    final int action = result.getInt("KEY_ACT");
    if (148 == action) {
        final FavInfo item = GameConfigSerializer.parseFavorite(result.getString("KEY_FAV"));
        final FavoriteListViewModel viewModel = screen.viewModel;
        final FavItem entity = item.toEntity();
        MoreDatabase.executor.execute(new FavoriteDbTask(viewModel, entity, 2));
    }
    else if (237 == action) {
        final FavInfo item = GameConfigSerializer.parseFavorite(result.getString("KEY_FAV"));
        final FavoriteListViewModel viewModel = screen.viewModel;
        final FavItem entity = item.toEntity();
        MoreDatabase.executor.execute(new FavoriteDbTask(viewModel, entity, 0));
    }
    else if (307 == action) {
        final FavInfo item = GameConfigSerializer.parseFavorite(result.getString("KEY_FAV"));
        // Clears the timestamp, then saves through the view model instead of queuing a
        // FavoriteDbTask.
        item.timestamp = 0L;
        screen.viewModel.save(item.toEntity());
    }
    } break;

} }

    /** Keeps a shared favourite's note (its video link) online under note/<id>. */
    public static void writeNote(final String id, final String note) {
        final RemoteRef notes = RemoteDatabase.getInstance().getReference().child("note");
        // the stored note is limited to 512 characters
        final String extra = note.substring(0, Math.min(note.length(), 512));
        final RemoteRef noteRef = notes.child(id);
        noteRef.setValue(extra, AppLogger.writeListener((NodePath) noteRef.path, null), null);
    }
}
