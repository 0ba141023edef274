/*
 * Routes callbacks from several listener interfaces through one object, using the kind and target
 * fixed at construction. onStringResult passes its arguments on to a boolean callback.
 * onFragmentResult either stores a Google preference (any kind but 1) or handles deleting a
 * favorite (kind 1). onValue serializes a favorite for the chosen game type and navigates to its
 * detail screen, and onActivityResult reports the audio permission state. Each method casts target
 * to the type it expects, so a target of the wrong type fails with ClassCastException.
 */
package app.favorite;

import app.util.ScreenHelpers;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.snackbar.Snackbar;
import androidx.navigation.fragment.NavHostFragment;

import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCFavInfo;
import eu.dalvifen.floorball.VCMain;
import eu.dalvifen.floorball.VCProduct;
import eu.dalvifen.floorball.VCSymAdd;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.GameConfigSerializer;

public final class Dispatcher
        implements StringResultCallback, androidx.fragment.app.FragmentResultListener, ValueListener,
        androidx.activity.result.ActivityResultCallback, GameTypeListener {

	public final int kind;       // Pre-resolved callback selector
	public final Object target;  // Pre-bound invocation state

	public Dispatcher(int kind, Object target) {
		this.kind   = kind;
		this.target = target;
	}

	@Override
	public void onStringResult(String s, String s2, String s3) {
		BooleanResultCallback callback = (BooleanResultCallback) target;

		String value = s3;
		// empty is true only when s3 is null and s2 is null or ""; for example s3 null with s2 ""
		// gives true, and any non-null s3 gives false.
		boolean empty = (s3 == null && TextUtils.isEmpty(s2));

		callback.onBooleanResult(s, value, empty);
	}

	@Override
	public void onFragmentResult(String s, Bundle bundle) {

		switch (kind) {
			default:
				VCMain main = (VCMain) target;
				if (s.equals("Dialog.VCMain.Google")) {
					// getInt returns 0 for a missing key, so only an explicit 12 stores true;
					// anything else, including a missing value, stores false.
					boolean yes = bundle.getInt("isPositive")==12;
					// With no object from l(), nothing is stored and the result is dropped.
					if (main.l()!=null) {
						SharedPreferences.Editor editor = main.l().getSharedPreferences("shared_prefs", 0).edit();
						editor.putBoolean("GOOGLE", yes);
						editor.apply();
					}
				}
				break;
			case 1:
				VCFavInfo favInfo = (VCFavInfo) target;
				if (s.equals("VCFavInfo.Delete")) {
					// A favorite that was just created runs its cleanup task in the background,
					// while an existing one is passed to q with 237 and its config; both paths
					// then leave the screen.
					if (favInfo.wasNew) {
						favInfo.runInBackground(favInfo.viewModel.cleanupTask);
						ScreenHelpers.goBack(favInfo);
					} else {
						O3.a_2.q(237, favInfo, favInfo.viewModel.config);
						ScreenHelpers.goBack(favInfo);
					}

				}
				break;
		}

	}
	@Override
	public void onValue(int n) {
		VCProduct product = (VCProduct) target;

		// n indexes floorTypes directly, so a position outside the list throws before anything is
		// built.
		GameType gameType = (GameType) product.floorTypes.get(n);
		FavInfo favInfo = new FavInfo();
		favInfo.type = gameType;
		String fav = GameConfigSerializer.serialize(favInfo, false);

		HashMap<String, String> arguments = new HashMap<String, String>();
		// A null serialization throws here, before any navigation is attempted.
		if (fav == null) {
			throw new IllegalArgumentException("Argument \"fav\" is marked as non-null but was passed a null value.");
		}
		arguments.put("fav", fav);

		androidx.navigation.NavController navController;
		// If no NavController can be found for the fragment, the selection is ignored and the
		// method returns quietly.
		try {
			navController = NavHostFragment.findNavController(product);
		} catch (Exception e) {
			return;
		}

		androidx.navigation.NavOptions options = new androidx.navigation.NavOptions(false, false, -1, false, false, R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right);
		HashMap arguments1 = arguments;
		Bundle args = new Bundle();

		if (arguments.containsKey("fav")) {
			String value = (String) arguments1.get("fav");
			args.putString("fav", value);
		}

		navController.navigate(R.id.fragmentdirActionFavoriteToDetail, args, options);

	}

	@Override
	public void onActivityResult(Object o) {
		// The result map is never read; the message depends only on the permission state checked
		// when the callback runs.
		Map result = (Map) o;

		VCSymAdd symAdd = (VCSymAdd) target;

		if (symAdd.permissionRequest.hasPermissions()) {
			Snackbar.make(symAdd.binding.root, "Ready to record", Snackbar.LENGTH_SHORT).show();
		} else {
			Snackbar.make(symAdd.binding.root, "Can't record audio without permission", Snackbar.LENGTH_SHORT).show();
		}

	}
}
