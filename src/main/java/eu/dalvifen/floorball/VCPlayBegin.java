/*
 * Sets up a drill before it starts: it offers three output options, a camera preview, a favorite
 * button and a start button that opens the vcPlay destination inside AMain. The favorite is read
 * from the intent in onCreate and replaced from the saved state on recreation; most handlers
 * dereference it, so it must not be null. Output options and camera choices live in the
 * shared_prefs preferences, are read in onCreate and onResume, and are written back on each
 * change. The preview runs either on a CameraController or on a PermissionHelper instance drawing
 * into a SurfaceView, chosen by PermissionHelper.isCamera2, while the static isVideo and cameraId
 * on PermissionHelper carry the camera state between these steps.
 */
package eu.dalvifen.floorball;

import app.favorite.GameType;
import app.favorite.TimeLimit;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDeepLinkBuilder;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.Arrays;

public class VCPlayBegin extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback
{
	/**
	 * Used for every permission check and request here; the requests carry code 12, and
	 * onRequestPermissionsResult ignores any other code.
	 */
	private static final String[] cameraPermissions = PermissionHelper.PERMISSIONS;

	private Favorite favorite;

	private SurfaceView previewSurface;
	/**
	 * Preview for the non-camera2 path; created in startPreview, released and cleared in
	 * stopPreview.
	 */
	private PermissionHelper cameraPreview;

	/**
	 * Created in onCreate or toggleCamera2 while video is on, closed on pause, resumed on resume,
	 * and dropped when video is switched off.
	 */
	private CameraController camera2Preview;

	/**
	 * The pending favorite save, kept so a new upload, the finished save or onDestroy can cancel
	 * it.
	 */
	private FavoriteStore.FavoriteSaveTask uploadTask;

	private boolean screen;
	private boolean sound;
	private boolean screenSound;

	/**
	 * Blocks repeated taps on start until onResume clears it.
	 */
	private boolean startPressed;
	/**
	 * True for target game types; clickSwitch clears it, and while it is true clickStart stores
	 * camera id 0.
	 */
	private boolean isCameraBack;

	public void clickBack(View view)
	{
		Logger.log("VCPlayBegin clickBack");
		super.onBackPressed();
	}

	public void clickNext(View view)
	{
	}

	/**
	 * Shows exactly one of the two favorite buttons, the full one once saved. The text is replaced
	 * only for a saved favorite with a non-empty upload id; otherwise the previous text stays.
	 */
	private void updateFavoriteButtons(boolean saved, String uploadId)
	{
		View favoriteView = findViewById(R.id.a_begin_favorite_button);
		View favoristFullView = findViewById(R.id.a_begin_favorite_full_button);

		if (saved)
		{
			favoriteView.setVisibility(View.INVISIBLE);
			favoristFullView.setVisibility(View.VISIBLE);
		} else
		{
			favoriteView.setVisibility(View.VISIBLE);
			favoristFullView.setVisibility(View.INVISIBLE);
		}

		if (saved && !TextUtils.isEmpty(uploadId))
		{
			TextView textView = (TextView) findViewById(R.id.a_begin_favorite_text);
			textView.setText(uploadId);
		}
	}

	public void clickFavorite(View view)
	{
		showFavoriteAlert(null);
	}

	/**
	 * A saved favorite gets no dialog, so it cannot be uploaded again from here. The message is
	 * null on a first tap and names the taken id on a retry.
	 */
	private void showFavoriteAlert(String message)
	{
		if (favorite.saved)
		{
			Logger.log("VCPlayBegin clickFavoriteAlert isFav");
			return;
		}

		ActivityHelper.AlertFragment.newInstance(R.string.alert_fav_title, message).show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * An empty id is rejected at once. Otherwise Analytics answers asynchronously: an error shows
	 * a failure, a unique id starts the upload, and a taken id reopens the dialog.
	 */
	public void checkUploadId(String uid)
	{
		Logger.log("VCPlayBegin clickPositive: '%s'", uid);

		if (TextUtils.isEmpty(uid))
		{
			ActivityHelper.showMessage(this, "Empty");
			return;
		}

		Analytics.checkUploadId(uid, new Analytics.UploadResultCallback()
		{
			@Override
			public void onResult(String id, boolean isUnique, String error)
			{
				if (error != null)
				{
					ActivityHelper.showFailure(VCPlayBegin.this, "Error");
					return;
				}

				if (isUnique)
				{
					uploadFavorite(id);
					return;
				}

				// show alert again
				String message = "\'"+id+"' is taken by someone else. Please choose unique upload ID";

				// The answer may arrive after the screen has left the foreground, and a dialog
				// fragment cannot be shown once the state has been saved, so the retry dialog
				// appears only while resumed.
				if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
				{
					showFavoriteAlert(message);
				}
				else
				{
					Logger.log("VCPlayBegin clickPositive error !RESUMED");
				}
			}
		});
	}

	private void uploadFavorite(String uploadId)
	{
		Logger.log("VCPlayBegin clickUpload: '%s'", uploadId);

		favorite.uploadId = uploadId;

		// set listener for favorite
		DatabaseReference.CompletionListener listener = new DatabaseReference.CompletionListener()
		{
			@Override
			public void onComplete(DatabaseError de, DatabaseReference dr)
			{
				Logger.log("VCPlayBegin clickUpload " + dr);

				if (de != null)
				{
					Logger.log("VCPlayBegin clickUpload error " + de.getMessage());
					ActivityHelper.showFailure(VCPlayBegin.this, "Favorite upload error");
				} else
				{
					// set key for favorite
					Logger.log("VCPlayBegin clickUpload key " + dr.getKey());
					// Replaces the key stored below with the one the database reports when the
					// write completes.
					favorite.key = dr.getKey();
				}
			}
		};

		// favorite upload success
		FavoriteStore.FavoriteSaveTask.SaveCallback callback = new FavoriteStore.FavoriteSaveTask.SaveCallback()
		{
			@Override
			public void onSaved(Long modifiedMillis)
			{
				// Marks the favorite saved, switches to the full button and drops the finished
				// task.
				favorite.saved = true;
				updateFavoriteButtons(favorite.saved, favorite.uploadId);

				uploadTask.cancel();
				uploadTask = null;
			}
		};

		// set favorite key to database
		String key = Favorite.createKey(favorite, listener);
		// Stored at once so the local save below already carries a key, even though the completion
		// listener may overwrite it later.
		favorite.key = key;

		// save favorite in store
		FavoriteStore store = new FavoriteStore(this);

		// Only one save runs at a time: an earlier task is cancelled before the new one starts.
		if (uploadTask != null)
		{
			uploadTask.cancel();
			uploadTask = null;
		}

		uploadTask = new FavoriteStore.FavoriteSaveTask();
		uploadTask.setFavorite(favorite);
		uploadTask.setStore(store);
		uploadTask.setCallback(callback);
		uploadTask.execute();
	}

	private boolean isNoOptionOn()
	{
		return (!sound && !screen && !screenSound);
	}

	/**
	 * Toggles the screen option but turns it back on if that would leave all three off. Example:
	 * with only screen on, a tap sets it false, isNoOptionOn is then true, so screen is set true
	 * again. clickScreenSound and clickSound follow the same rule.
	 */
	public void clickScreen(View view)
	{
		Logger.log("VCPlayBegin clickScreen");

		screen = !screen;
		screen = isNoOptionOn() ? true : screen;

		updateOptionViews();
		saveOptionState();
	}

	public void clickScreenSound(View view)
	{
		Logger.log("VCPlayBegin clickScreenSound");

		screenSound = !screenSound;
		screenSound = isNoOptionOn() ? true : screenSound;

		updateOptionViews();
		saveOptionState();
	}

	public void clickSound(View view)
	{
		Logger.log("VCPlayBegin clickSound");

		sound = !sound;
		sound = isNoOptionOn() ? true : sound;

		updateOptionViews();
		saveOptionState();
	}

	public void clickStart(View view)
	{
		if (startPressed)
		{
			Logger.log("VCPlayBegin clickStart: error isPressed");
			return;
		}

		startPressed = true;

		Logger.log("VCPlayBegin clickStart");

		// The task stack builder turns the vcPlay destination of nav_graph into an AMain intent;
		// index 0 is the intent that AMain receives.
		Intent intent = new NavDeepLinkBuilder(this).setComponentName(AMain.class).setGraph(R.xml.nav_graph).setDestination(R.id.vcPlay).createTaskStackBuilder().editIntentAt(0);
		favorite.putInto(intent);
		// The drill reads the output choices from AMain's extras and the camera choice under its own keys.
		intent.putExtra("SCREEN", screen).putExtra("SOUND", sound).putExtra("SCREEN_SOUND", screenSound);
		// isSwitchOFF holds the inverse of the video flag; cameraId is 0 whenever the back camera
		// is chosen, else the current PermissionHelper.cameraId. apply updates the in-memory
		// preferences at once, so readers see these values before the disk write finishes.
		getSharedPreferences("shared_prefs", MODE_PRIVATE).edit().putBoolean("isSwitchOFF", !PermissionHelper.isVideo).putInt("cameraId", isCameraBack ? 0 : PermissionHelper.cameraId).apply();

		ActivityHelper.start(this, intent);
	}

	private void setupNavButtons()
	{
		View.OnClickListener backSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickBack(view);
			}
		};

		View.OnClickListener nextSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickNext(view);
			}
		};

		View button = findViewById(R.id.button_back);
		if (button != null)
			button.setOnClickListener(backSel);

		button = findViewById(R.id.button_next);
		if (button != null)
			button.setOnClickListener(nextSel);
	}

	private void setupOptionButtons()
	{
		View.OnClickListener soundSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickSound(view);
			}
		};

		View.OnClickListener screenSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickScreen(view);
			}
		};

		View.OnClickListener screenSoundSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickScreenSound(view);
			}
		};

		View button;

		button = findViewById(R.id.a_begin_sound);
		if (button != null)
			button.setOnClickListener(soundSel);

		button = findViewById(R.id.a_begin_screen);
		if (button != null)
			button.setOnClickListener(screenSel);

		button = findViewById(R.id.a_begin_screen_sound);
		if (button != null)
			button.setOnClickListener(screenSoundSel);
	}

	private void loadFavorite()
	{
		favorite = Favorite.fromIntent(getIntent());
		if (favorite == null)
		{
			Logger.log("VCPlayBegin loadFav error");
			return;
		}
	}

	/**
	 * Asks for camera permission at most once. The PERMISSION flag is set on the first pass that
	 * gets this far, whether or not a request follows. Infinite-time favorites and a video flag
	 * that is off return before the flag is touched.
	 */
	private void loadPermission()
	{
		// no camera for the infinite time mode
		if (favorite.duration == TimeLimit.CFGTimeInf)
			return;

		if (!PermissionHelper.isVideo)
			return;

		// ask for the permission only once
		SharedPreferences preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		boolean hasPermission = preferences.getBoolean("PERMISSION", false);
		editor.putBoolean("PERMISSION", true);
		editor.apply();

		if (hasPermission)
			return;

		hasPermission = PermissionHelper.hasPermissions(this, cameraPermissions);

		Logger.log("VCPlayBegin loadPermission: permissionAsk: %s", hasPermission ? "isGranted" : "");

		if (hasPermission)
			return;

		PermissionHelper.requestPermissions(this, cameraPermissions, 12);
	}

	/**
	 * For each option that is on, the pressed text color is used, the pressed image is shown and
	 * the default image hidden; an option that is off gets the reverse.
	 */
	private void updateOptionViews()
	{
		// set text color
		int screenColor = screen ? R.color.nav_text_pressed : R.color.nav_text_default;
		int soundColor = sound ? R.color.nav_text_pressed : R.color.nav_text_default;
		int ssAudioColor = screenSound ? R.color.nav_text_pressed : R.color.nav_text_default;

		TextView screenText = (TextView) findViewById(R.id.a_begin_text_screen);
		TextView soundText = (TextView) findViewById(R.id.a_begin_text_sound);
		TextView screenSoundText = (TextView) findViewById(R.id.a_begin_text_screen_sound);

		screenText.setTextColor(ContextCompat.getColor(this, screenColor));
		soundText.setTextColor(ContextCompat.getColor(this, soundColor));
		screenSoundText.setTextColor(ContextCompat.getColor(this, ssAudioColor));

		// set image visibility
		ImageView screenImageDefault = (ImageView) findViewById(R.id.a_begin_image_screen_default);
		ImageView screenImagePressed = (ImageView) findViewById(R.id.a_begin_image_screen_pressed);

		ImageView soundImageDefault = (ImageView) findViewById(R.id.a_begin_image_sound_default);
		ImageView soundImagePressed = (ImageView) findViewById(R.id.a_begin_image_sound_pressed);

		ImageView ssAudioImageDefault = (ImageView) findViewById(R.id.a_begin_image_screen_sound_default);
		ImageView ssAudioImagePressed = (ImageView) findViewById(R.id.a_begin_image_screen_sound_pressed);

		screenImageDefault.setVisibility(screen ? View.INVISIBLE : View.VISIBLE);
		soundImageDefault.setVisibility(sound ? View.INVISIBLE : View.VISIBLE);
		ssAudioImageDefault.setVisibility(screenSound ? View.INVISIBLE : View.VISIBLE);

		screenImagePressed.setVisibility(screen ? View.VISIBLE : View.INVISIBLE);
		soundImagePressed.setVisibility(sound ? View.VISIBLE : View.INVISIBLE);
		ssAudioImagePressed.setVisibility(screenSound ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The camera2 controller is closed but kept, so resumeCamera can resume it; the other path
	 * releases its preview completely.
	 */
	private void onPauseCamera()
	{
		// no camera for the infinite time mode
		if (favorite.duration == TimeLimit.CFGTimeInf)
			return;

		// camera2 api
		if (PermissionHelper.isCamera2())
		{
			if (camera2Preview != null)
			{
				camera2Preview.close();
			}
		} else
		{
			// preview api
			stopPreview();
		}
	}

	private void resumeCamera()
	{
		// Runs before any early return, so it happens on every resume even when no camera is used.
		MoviePathHelper.prepare(this);

		boolean hasPermission = PermissionHelper.hasPermissions(this, cameraPermissions);

		// no camera for the infinite time mode
		if (favorite.duration == TimeLimit.CFGTimeInf)
			return;

		if (!hasPermission)
			return;

		// check for video flag
		if (!PermissionHelper.isVideo)
			return;

		// show/start preview camera
		// camera2 api preview
		if (PermissionHelper.isCamera2())
		{
			// Without a controller from onCreate or toggleCamera2 there is nothing to resume.
			if (camera2Preview == null)
				return;

			camera2Preview.resume(this);
		} else
		{
			// preview api
			startPreview();
		}
	}

	private void loadOptionState()
	{
		SharedPreferences preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		screen = preferences.getBoolean("SCREEN", false);
		sound = preferences.getBoolean("SOUND", false);
		// When nothing is stored yet, screen and sound start off and screen sound starts on, so
		// one option is always on at first.
		screenSound = preferences.getBoolean("SCREEN_SOUND", true);
	}

	private void saveOptionState()
	{
		SharedPreferences preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("SCREEN", screen);
		editor.putBoolean("SOUND", sound);
		editor.putBoolean("SCREEN_SOUND", screenSound);
		editor.apply();
	}

	/*
	 * Camera infos
	 */

	private void loadCameraPrefs()
	{
		SharedPreferences preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		// Defaults when nothing is stored: camera id 0 and video on.
		PermissionHelper.cameraId = preferences.getInt("CAMERA_ID", 0);
		PermissionHelper.isVideo = preferences.getBoolean("CAMERA_VIDEO", true);
	}

	private void saveCameraPrefs(int cameraId, boolean isVideo)
	{
		SharedPreferences preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CAMERA_ID", cameraId);
		editor.putBoolean("CAMERA_VIDEO", isVideo);
		editor.apply();
	}

	public void onPreviewStopped()
	{
	}

	/*
	 * Switch
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_play_begin, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		if (id == R.id.menu_switch)
		{
			clickSwitch(null);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Infinite-time favorites cannot switch. The camera id is advanced only while video is on, and
	 * the preferences get the flipped video flag before the flag itself flips. On the camera2 path
	 * the flip happens in toggleCamera2; otherwise it happens here and the preview is reloaded.
	 */
	public void clickSwitch(View view)
	{
		boolean isAna = favorite.duration == TimeLimit.CFGTimeInf;

		if (isAna)
		{
			Logger.log("VCPlayBegin clickSwitch: isInfinity");
			ActivityHelper.showInfinityError(this);
			return;
		}

		// Any switch clears the back-camera choice, so clickStart then passes the current
		// cameraId.
		isCameraBack = false;

		if (PermissionHelper.isVideo)
			PermissionHelper.cameraId++;

		Logger.log("VCPlayBegin clickSwitch " + (PermissionHelper.isVideo ? "" : "!") + "isVideo");

		saveCameraPrefs(PermissionHelper.cameraId, !PermissionHelper.isVideo);

		if (PermissionHelper.isCamera2())
		{
			toggleCamera2();
		} else
		{
			PermissionHelper.isVideo = !PermissionHelper.isVideo;
			reloadPreview();
		}
	}

	/**
	 * Without permission it only sends a request, and onRequestPermissionsResult calls clickSwitch
	 * again once permission is granted. With permission it flips the video flag and either opens a
	 * fresh controller, after closing any old one, or closes the current one.
	 */
	private void toggleCamera2()
	{
		boolean hasPermission = PermissionHelper.hasPermissions(this, cameraPermissions);

		if (!hasPermission)
		{
			PermissionHelper.requestPermissions(this, cameraPermissions, 12);
			return;
		}

		PermissionHelper.isVideo = !PermissionHelper.isVideo;

		if (PermissionHelper.isVideo)
		{
			if (camera2Preview != null)
			{
				camera2Preview.close();
				camera2Preview = null;
			}

			AutoFitTextureView textureView = (AutoFitTextureView) findViewById(R.id.a_begin_texture);

			camera2Preview = new CameraController();

			camera2Preview.backCamera = isCameraBack;
			camera2Preview.open(this, textureView);
			camera2Preview.resume(this);
		} else
		{
			camera2Preview.close();
			camera2Preview = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode != 12)
		{
			Logger.log("VCPlayBegin permissionCallback error");
			return;
		}

		Logger.log("VCPlayBegin permissionCallback: %s", Arrays.toString(permissions));
		Logger.log("VCPlayBegin permissionCallback: %s", Arrays.toString(grantResults));

		boolean hasPermission = PermissionHelper.hasPermissions(this, cameraPermissions);
		Logger.log("VCPlayBegin permissionCallback: %s", hasPermission ? "isGranted" : "isGranted == false");

		// reset video state
		PermissionHelper.isVideo = false;

		if (hasPermission)
			clickSwitch(null);
		else
			saveCameraPrefs(PermissionHelper.cameraId, PermissionHelper.isVideo);
	}

	/*
	 * Cycles and Lifecycle
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_begin);

		ActivityHelper.setup(this);

		setupNavButtons();
		setupOptionButtons();
		loadFavorite();
		loadCameraPrefs();

		Logger.log(savedInstanceState == null ? "VCPlayBegin onCreate" : "VCPlayBegin onCreate::onRestore");

		updateFavoriteButtons(favorite.saved, favorite.uploadId);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.a_begin_surface);
		AutoFitTextureView textureView = (AutoFitTextureView) findViewById(R.id.a_begin_texture);

		previewSurface = surfaceView;
		// Stays hidden until startPreview or reloadPreview shows it for video.
		previewSurface.setVisibility(View.GONE);

		// target games use the back camera
		isCameraBack = favorite.configType == GameType.CFGGameTarget || favorite.configType == GameType.CFGGameTargetPro;
		// May show the system permission dialog; the controller below is opened only when video is
		// already on, and onResume resumes it.
		loadPermission();

		if (PermissionHelper.isCamera2() && PermissionHelper.isVideo)
		{
			camera2Preview = new CameraController();
			camera2Preview.backCamera = isCameraBack;
			camera2Preview.open(this, textureView);
		}
	}

	/**
	 * Opens the non-camera2 preview once and leaves an existing one alone. The ready callback is
	 * set before the surface is attached. If the camera fails to open, video is turned off and the
	 * surface hidden.
	 */
	private void startPreview()
	{
		boolean isVideo = PermissionHelper.isVideo;
		previewSurface.setVisibility(isVideo ? View.VISIBLE : View.GONE);

		if (!isVideo)
		{
			return;
		}

		if (cameraPreview != null)
		{
			return;
		}

		cameraPreview = new PermissionHelper();

		cameraPreview.backCamera = isCameraBack;
		Runnable sel = new Runnable()
		{
			@Override
			public void run()
			{
				Logger.log("VCPlayBegin previewLoad1::sel.run()");

				cameraPreview.onReady(VCPlayBegin.this);
			}
		};

		boolean didOpen = cameraPreview.open();
		if (didOpen)
		{
			cameraPreview.readyCallback = sel;
			cameraPreview.attach(previewSurface);
		} else
		{
			Logger.log("VCPlayBegin previewLoad1 error cameraLoad");

			PermissionHelper.isVideo = false;
			stopPreview();
		}
	}

	private void stopPreview()
	{
		previewSurface.setVisibility(View.GONE);

		if (cameraPreview == null)
			return;

		cameraPreview.release();
		cameraPreview = null;
	}

	/**
	 * Applies a changed video flag or camera choice. An existing preview is paused, reopened with
	 * the current back-camera choice, resumed, and its ready callback run again; a failed reopen
	 * releases it. Without a preview, a new one is started.
	 */
	public void reloadPreview()
	{
		boolean isVideo = PermissionHelper.isVideo;
		previewSurface.setVisibility(isVideo ? View.VISIBLE : View.GONE);

		if (!isVideo)
		{
			return;
		}

		if (cameraPreview != null)
		{
			cameraPreview.pause();
			cameraPreview.backCamera = isCameraBack;

			if (!cameraPreview.open())
			{
				stopPreview();
				return;
			}

			cameraPreview.resume();

			if (cameraPreview.readyCallback != null)
				cameraPreview.readyCallback.run();
		} else
		{
			startPreview();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.log("dealloc VCPlayBegin");

		// Cancels a save that is still pending when the screen goes away.
		if (uploadTask != null)
		{
			uploadTask.cancel();
			uploadTask = null;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Logger.log("VCPlayBegin onPause");
		onPauseCamera();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Logger.log("VCPlayBegin onResume");
		loadOptionState();
		updateOptionViews();
		// Cleared here so that start works again after returning to this screen.
		startPressed = false;
		resumeCamera();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		savedInstanceState.putString("VCPlayBegin.STATE_fav", favorite.serialize());
		savedInstanceState.putBoolean("VCPlayBegin.STATE_isCameraBack", isCameraBack);

		Logger.log("VCPlayBegin onSave");

		// Call superclass to save any view hierarchy.
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Favorite savedFavorite = Favorite.fromString(savedInstanceState.getString("VCPlayBegin.STATE_fav"));
		// If the stored favorite cannot be parsed, the one from the intent stays and isCameraBack
		// keeps the value set in onCreate.
		if (savedFavorite == null)
			return;
		this.favorite = savedFavorite;

		updateFavoriteButtons(favorite.saved, favorite.uploadId);
		isCameraBack = savedInstanceState.getBoolean("VCPlayBegin.STATE_isCameraBack");
	}
}
