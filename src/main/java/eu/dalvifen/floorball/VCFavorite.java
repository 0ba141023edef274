/*
 * Activity that lists saved favorites in a RecyclerView and edits, plays, shares and deletes them.
 * It loads the list from FavoriteStore in a background task. Results from VCFavoriteInfo, under
 * request code 15, are dispatched by result code to update, delete or create handlers. A result
 * that arrives before loading finishes is stashed and replayed from the load callback. The
 * favorites list and adapter.items are kept in the same order, and every change is applied to
 * both. Adapter positions are one ahead of list indices and shift further while a row menu is open
 * (adapter.menuRow, -1 when closed).
 */
package eu.dalvifen.floorball;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VCFavorite extends AppCompatActivity {

	/**
	 * Holds one deferred activity result; a second early result overwrites the first.
	 */
	private boolean pendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;

	/**
	 * Parallel to adapter.items: index i in one is the same favorite as index i in the other.
	 */
	private List<Favorite> favorites;
	private FavoriteAdapter adapter;
	/**
	 * Runs store writes for updates and deletes, then their callbacks; it is shut down in
	 * onDestroy.
	 */
	private AudioPlayer workQueue;
	private FavoriteStore store;
	private FavoriteStore.FavoriteLoadTask loadTask;
	private FavoriteStore.FavoriteSaveTask saveTask;
	private boolean loaded;
	/**
	 * Set when a favorite is launched, so this screen finishes once it is no longer visible.
	 */
	private boolean finishOnStop;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);

		// Every launch from this activity uses request code 15, so other codes are ignored.
		if (requestCode != 15) return;

		// Until the list is loaded the handlers cannot find favorites by id, so the result is kept
		// for onLoaded to replay.
		if (!loaded) {
			pendingResult = true;
			pendingRequestCode = requestCode;
			pendingResultCode = resultCode;
			pendingData = resultIntent;
			return;
		}


		switch (resultCode) {
			case 148:
				Logger.log("VCFavorite onActivityResult: update");
				Favorite fav = Favorite.fromIntent(resultIntent);
				handleUpdateResult(fav);
				break;

			case 237:
				Logger.log("VCFavorite onActivityResult: delete");
				handleDeleteResult(resultIntent);
				break;

			case 307:
				Logger.log("VCFavorite onActivityResult: create");
				handleDownloadResult(resultIntent);
				break;

			case Activity.RESULT_CANCELED:
				Logger.log("VCFavorite onActivityResult: back");
				break;

			default:
				Logger.log("VCFavorite onActivityResult: default");
				break;
		}

		// pendingResult itself is cleared by the load callback before it replays.
		pendingRequestCode = -1;
		pendingResultCode = -1;
		pendingData = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorite);
		ActivityHelper.initActivity(this);

		// setupList must run before loadFavorites because the load callback writes adapter.items.
		// The store must exist before the load task is given it.
		bindNavButtons();

		workQueue = new AudioPlayer();
		loaded = false;
		pendingResult = false;

		favorites = new ArrayList<>();
		setupList();

		store = new FavoriteStore(this);
		loadFavorites();


		finishOnStop = false;

		// Runs last, so a deep link opens the editor over a fully set-up list.
		handleSchemeIntent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_favorite, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger.log("dealloc VCFavorite");

		// Stops queued work and cancels the load and save tasks before the store they use is
		// closed.
		if (workQueue != null) {
			workQueue.shutdown(true);
			workQueue = null;
		}

		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}

		if (saveTask != null) {
			saveTask.cancel();
			saveTask = null;
		}

		store.close();

		// Drops the adapter's listeners, each of which holds a reference back to this activity.
		adapter.menuListener = null;
		adapter.editListener = null;
		adapter.videoListener = null;
		adapter.rowListener = null;
		adapter.shareListener = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.menu_add) {
			openNewFavorite(null, false);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores which adapter position had its row menu open; -1 means none.
		adapter.menuRow = savedInstanceState.getInt("STATE_menu");
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("STATE_menu", adapter.menuRow);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.log("VCFavorite onStop");
		if (finishOnStop) finish();
	}

	public void clickPositive(String code) {
		if (TextUtils.isEmpty(code)) return;
		// openRowMenu stores menuRow as row + 1, so menu - 1 gives back the tapped row. For
		// example, menuRow 4 gives index 3, and the modulo wraps it into the list size.
		int menu = adapter.menuRow;
		if (menu == -1) {
			Logger.log("VCFavorite clickPositive: error");
			return;
		}

		int rowId = menu - 1;
		Favorite fav = favorites.get(rowId % favorites.size());
		fav.videoUrl = code;
		// A copy is stored, as an edit's result is, so the busy mark stays off the stored row.
		handleUpdateResult(Favorite.fromString(fav.serialize()));
		Logger.log("VCFavorite clickPositive: %s %s", fav, code);
		adapter.refresh();

		Analytics.track(fav.code, fav.videoUrl);
	}

	public void clickNegative() {

	}

	public void clickBack(View sender) {
		super.onBackPressed();
	}

	public void clickNext(View sender) {

	}

	private void bindNavButtons() {
		View.OnClickListener backClickedListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBack(v);
			}
		};
		View.OnClickListener nextClickedListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickNext(v);
			}
		};
		View b = findViewById(R.id.button_back);
		if (b != null) b.setOnClickListener(backClickedListener);
		b = findViewById(R.id.button_next);
		if (b != null) b.setOnClickListener(nextClickedListener);
	}

	private void loadFavorites() {
		FavoriteStore.FavoriteLoadTask.LoadCallback callback = new FavoriteStore.FavoriteLoadTask.LoadCallback() {
			@Override
			public void onLoaded(List<Favorite> items) {
				favorites = new ArrayList<>();
				adapter.items = new ArrayList<>();
				favorites.addAll(items);
				adapter.items.addAll(items);
				adapter.refresh();
				loaded = true;
				if (pendingResult) {
					pendingResult = false;
					onActivityResult(pendingRequestCode, pendingResultCode, pendingData);
				}
			}
		};

		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}

		loadTask = new FavoriteStore.FavoriteLoadTask();
		loadTask.setCallback(callback);
		loadTask.execute(store);
	}

	private void setupList() {
		/*
		 * Menu actions
		 */

		RowActionListener rowMenuListener = new RowActionListener() {
			public void onRowAction(int row) {
				openRowMenu(row);
			}
		};
		RowActionListener rowEditListener = new RowActionListener() {
			public void onRowAction(int row) {
				clickRowEdit(row);
			}
		};
		RowActionListener rowVideoListener = new RowActionListener() {
			public void onRowAction(int row) {
				clickVideo(row);
			}
		};
		RowActionListener rowPlayListener = new RowActionListener() {
			public void onRowAction(int row) {
				clickRow(row);
			}
		};
		RowActionListener rowShareListener = new RowActionListener() {
			@Override
			public void onRowAction(int row) {
				clickShare(row);
			}
		};

		adapter = new FavoriteAdapter();
		adapter.items = new ArrayList<>();

		adapter.menuRow = -1;
		adapter.menuListener = rowMenuListener;
		adapter.editListener = rowEditListener;
		adapter.videoListener = rowVideoListener;
		adapter.rowListener = rowPlayListener;
		adapter.shareListener = rowShareListener;


		RecyclerView rv = findViewById(R.id.a_fav_list);
		if (rv == null) return;

		rv.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rv.setLayoutManager(layoutManager);

		rv.setAdapter(adapter);
	}

	/**
	 * For example, row 1 maps to index 0; the modulo wraps larger rows into range.
	 */
	private void clickRow(int row) {
		int actual = row - 1;
		int favRow = actual % favorites.size();
		Favorite fav = favorites.get(favRow);
		long id = fav.id;
		Logger.log("VCFavorite clickRow: %d/%d %s", actual, id, fav);

		Logger.log("VCFavorite clickRow: %s", fav.configType);
		finishOnStop = true;
		
		// Symbol games open VCSymbol; every other game type opens VCPlayBegin.
		if (fav.configType == GameType.CFGGameSymbols) {
			launchSymbol(fav);
		} else {
			launchPlayBegin(fav);
		}
	}

	private void clickVideo(int row) {
		int favRow = (row - 1) % favorites.size();
		Favorite fav = favorites.get(favRow);
		String videoURL = fav.videoUrl;
		Logger.log("VCFavorite clickVideo: %s", fav);

		// With no video link the user is asked to add one instead. When no installed app can view
		// the link, it is shown in a snackbar.
		if (TextUtils.isEmpty(videoURL)) {
			DialogFragment dialog = ActivityHelper.MessageDialog.newInstance(R.string.a_fav_video_add);
			dialog.show(getSupportFragmentManager(), "dialog");
			return;
		}

		Logger.log("VCFavorite clickVideo:\t%s", videoURL);

		Uri uri = Uri.parse(videoURL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		if (intent.resolveActivity(getPackageManager()) == null) {
			ActivityHelper.showSnackbar(findViewById(R.id.a_fav_list), videoURL);
		} else {
			startActivity(intent);
		}

	}

	private void clickRowEdit(int row) {
		// itemIndexFor turns the adapter position into a list index, accounting for the open menu
		// row.
		int i = FavoriteAdapter.itemIndexFor(row, adapter.menuRow);
		Logger.log("VCFavorite clickRowEdit (menu, pos, i) = (%d, %d, %d)", adapter.menuRow, row, i);
		if (i >= favorites.size()) {
			Logger.log("VCFavorite clickRowEdit error: (i, size) = (%d, %d)", i, favorites.size());
			return;
		}
		Favorite fav = favorites.get(i);
		if (fav == null) {
			Logger.log("VCFavorite clickRowEdit error");
			return;
		}
		// A pending favorite has a store write or delete in flight, so it cannot be edited until
		// that finishes.
		if (fav.pending) {
			Logger.log("VCFavorite clickRowEdit: halt");
			return;
		}

		Intent data = new Intent(this, VCFavoriteInfo.class);
		data.putExtra("fav_new", false);
		fav.addToIntent(data);

		ActivityHelper.launchForResult(this, data, 15);
	}

	private void clickShare(int row) {
		int favRow = (row - 1) % favorites.size();
		Favorite fav = favorites.get(favRow);

		Logger.log("VCFavorite clickShare: %s", fav);

		String videoURL = fav.videoUrl;
		String firstName = fav.code;
		String firebaseUserName = "";
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

		// Builds the share text from up to three parts. The code line appears only if the code is
		// nonempty, the video line only if a link exists, and the download line always. For
		// example, no signed-in name, code ABC and no video give "Your friend have sent you…\nABC"
		// followed by the download line.
		if (user != null && !TextUtils.isEmpty(user.getDisplayName())) {
			firebaseUserName = user.getDisplayName();
		}
		else {
			firebaseUserName = "Your friend";
		};

		String supportingText = String.format("\nLearn more about workout in video: %s", fav.videoUrl);
		String websiteText = String.format("\nLearn more and download for free : %s", "http://training-app.example");
		String firstLine = "";

		if (!TextUtils.isEmpty(firstName)) {
			firstLine = String.format("%s have sent you training code for My Floorball app:\n%s", firebaseUserName, firstName);
		}

		if (!TextUtils.isEmpty(videoURL)) {
			firstLine += supportingText;
		}

		String message = firstLine + websiteText;

		Logger.log("VCFavorite clickShare: %s", message);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share"));

	}

	private void openRowMenu(int row) {
		// A tap while any menu is open closes that menu instead of opening a second one.
		if (adapter.menuRow == -1) {
			// The menu is tracked at position row + 1, and that position is passed to showMenu.
			adapter.menuRow = row + 1;
			adapter.showMenu(adapter.menuRow);
		} else {
			closeRowMenu(true);
		}
	}

	private void closeRowMenu(boolean animated) {
		int prevMenu = adapter.menuRow;
		if (prevMenu == -1) return;
		adapter.menuRow = -1;

		// Animated closing removes just the menu position; otherwise the whole list is redrawn.
		if (animated) {
			adapter.hideMenu(prevMenu);
		} else {
			adapter.refresh();
		}
	}

	private void handleDownloadResult(Intent data) {
		// Uses a one-element array so the anonymous save callback can read the favorite.
		final Favorite[] holder = new Favorite[1];
		// A missing fav_cancel extra counts as cancelled, so the result takes the removal path.
		final boolean cancel = data.getBooleanExtra("fav_cancel", true);
		holder[0] = Favorite.fromIntent(data);

		if (cancel) {
			if (holder[0] == null) {
				Logger.log("VCFavorite resultDownload: error favIntent");
				return;
			}
			long id = holder[0].id;
			Favorite i = Favorite.findById(favorites, id);

			if (i == null) {
				Logger.log("VCFavorite resultDownload error size = %d", favorites.size());
				adapter.refresh();
				return;
			}

			// Removes at the same index from both lists to keep them aligned.
			int index = favorites.indexOf(i);
			favorites.remove(index);
			adapter.items.remove(index);

			if (adapter.menuRow == -1) {
				adapter.hideMenu(index);
			} else {
				adapter.refresh();
			}

			return;
		}

		// The callback treats an id of -1 as a failed save and adds nothing. On success it clears
		// the pending mark, takes the store's id and appends the favorite at the end of both
		// lists.
		FavoriteStore.FavoriteSaveTask.SaveCallback callback = new FavoriteStore.FavoriteSaveTask.SaveCallback() {
			public void onSaved(Long result) {
				long id = result;
				Favorite tmp = holder[0];
				if (id == -1) return;
				if (tmp == null) {
					adapter.refresh();
				} else {
					tmp.pending = false;
					tmp.id = id;

					favorites.add(tmp);
					adapter.items.add(tmp);

					if (adapter.menuRow == -1) {
						adapter.showMenu(adapter.getItemCount());
					} else {
						adapter.refresh();
					}

					Logger.log("VCFavorite resultDownload: %s", tmp);
				}
			}
		};

		// Only one save runs at a time; starting a new save cancels an unfinished one.
		if (saveTask != null) {
			saveTask.cancel();
			saveTask = null;
		}

		saveTask = new FavoriteStore.FavoriteSaveTask();
		saveTask.setFavorite(holder[0]);
		saveTask.setStore(store);
		saveTask.setCallback(callback);
		saveTask.execute();
	}

	private void handleUpdateResult(Favorite fav) {
		if (fav == null) {
			Logger.log("VCFavorite resultUpdate error favIntent");
			return;
		}

		Favorite f = Favorite.findById(favorites, fav.id);
		if (f == null) {
			Logger.log("VCFavorite resultUpdate error find " + fav.id);
			return;
		}
		// Marks the stored object busy, which blocks editing, until the callback replaces it with
		// the saved copy.
		f.pending = true;

		final Favorite tmp = fav;
		Runnable update = new Runnable() {
			public void run() {
				store.save(tmp);
			}
		};

		AudioPlayer.WorkCallback callback = new AudioPlayer.WorkCallback() {
			public void onResult(Object o) {
				// The lookup is repeated by id because the list may have changed while the write
				// ran.
				Favorite i = Favorite.findById(favorites, tmp.id);
				if (i == null) {
					Logger.log("VCFavorite resultUpdate error not found");
					return;
				}

				int for_index = favorites.indexOf(i);
				if (for_index == -1) {
					Logger.log("VCFavorite resultUpdate error not found %s", i);
					adapter.refresh();
					return;
				}

				favorites.set(for_index, tmp);
				adapter.items.set(for_index, tmp);

				if (adapter.menuRow == -1) {
					adapter.refreshRow(for_index);
				} else {
					adapter.refresh();
				}

				Logger.log("VCFavorite resultUpdate: %s", i);
			}
		};

		workQueue.execute(update, callback);
	}

	private void handleDeleteResult(Intent data) {
		Favorite fav = Favorite.fromIntent(data);
		// A result with no favorite looks up id 0; when nothing matches, the result is logged and
		// ignored.
		long id = (fav == null ? 0 : fav.id);

		Favorite found = Favorite.findById(favorites, id);
		if (found == null) {
			Logger.log("%s find " + id, "VCFavorite resultDelete error");
			return;
		}

		found.pending = true;

		final Favorite tmp = found;
		Runnable remove = new Runnable() {
			public void run() {
				store.remove(tmp);
			}
		};
		AudioPlayer.WorkCallback callback = new AudioPlayer.WorkCallback() {
			public void onResult(Object o) {
				Favorite fav = Favorite.findById(favorites, id);
				Logger.log("VCFavorite resultDelete: %s", fav);

				if (fav == null) {
					Logger.log("%s: not found", "VCFavorite resultDelete error");
					return;
				}

				int index = favorites.indexOf(fav);
				// row is the adapter position of the deleted favorite, worked out from the list
				// index and the open menu.
				int row = FavoriteAdapter.menuRowFor(index, adapter.menuRow);
				if (index == -1) {
					Logger.log("%s: not found %s", "VCFavorite resultDelete error", fav);
					adapter.refresh();
					return;
				}

				favorites.remove(index);
				adapter.items.remove(index);
				if (adapter.menuRow != -1) {
					Logger.log("VCFavorite resultDelete: (index, menu) = (%d, %d)", row, adapter.menuRow);
					// When the menu sits right after the deleted row, it belongs to that row. For
					// example, menuRow 5 and row 4 close the menu and remove positions 4 and 5
					// together.
					if (adapter.menuRow == row) {
						Logger.log("%s delete menu ?", "VCFavorite resultDelete error");
						adapter.refresh();
						return;
					} else if (adapter.menuRow == row + 1) {
						adapter.menuRow = -1;
						adapter.notifyItemRangeRemoved(row, 2);
						return;
					} else {
						// When the menu lies below the deleted row, it moves up one. For example,
						// menuRow 8 and row 4 leave menuRow at 7, and then position 4 is removed.
						if (adapter.menuRow >= row) {
							if (adapter.menuRow <= row) {
								adapter.refresh();
								return;
							} else {
								adapter.menuRow--;
							}
						}
					}
				}
				adapter.hideMenu(row);
			}
		};

		workQueue.execute(remove, callback);
	}

	private void openNewFavorite(String code, boolean directly) {
		// Builds a placeholder with default game settings and an id from the low bits of a random
		// UUID. It is not added to the list here; it arrives through the create result.
		Favorite fav = new Favorite();
		fav.code = (code == null ? "" : code);
		fav.description = "Downloading ...";
		fav.configType = GameType.CFGGamePasser;
		fav.intensity = InteractionType.CFGInte1;
		fav.duration = TimeLimit.CFGTime30s;
		fav.pending = true;
		fav.id = UUID.randomUUID().getLeastSignificantBits();

		Intent data = new Intent(this, VCFavoriteInfo.class);
		data.putExtra("fav_new", true);
		fav.addToIntent(data);

		// A deep link starts the editor with plain startActivityForResult, while the menu button
		// goes through ActivityHelper.launchForResult.
		if (directly) {
			startActivityForResult(data, 15);
		} else {
			ActivityHelper.launchForResult(this, data, 15);
		}
	}

	/**
	 * Only an intent that has both an action and a URI with the scheme floorball opens the editor.
	 * The URI's host becomes the code, so host ABC12 prefills ABC12.
	 */
	private void handleSchemeIntent() {
		String action = getIntent().getAction();
		Uri data = getIntent().getData();
		if (action != null && data != null) {
			String scheme = data.getScheme();
			if (scheme == null) return;
			boolean deep = scheme.equals("floorball");
			if (deep) {
				Logger.log("VCFavorite loadScheme: (action, data, host) = ('%s', '%s', '%s')", action, data, data.getHost());
				openNewFavorite(data.getHost(), deep);
			}
		}
	}

	private void launchPlayBegin(Favorite fav) {
		Intent data = new Intent(this, VCPlayBegin.class);
		fav.addToIntent(data);
		// Combined with finishOnStop, this screen closes once the launched game screen covers it.
		data.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

		ActivityHelper.launch(this, data);
	}

	private void launchSymbol(Favorite fav) {
		Intent data = new Intent(this, VCSymbol.class);
		fav.addToIntent(data);
		data.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

		ActivityHelper.launch(this, data);
	}
}
