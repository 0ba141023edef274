/*
 * Shows the end-of-session screen. It reads a Favorite configuration and a score-card history from
 * the launching Intent, logs the session to Firebase Analytics once, lists the history in a
 * RecyclerView and loops the recorded movie in an ExoPlayer, where tapping a row seeks into the
 * clip. The saved flag, favorite.saved and the movie path held by MoviePathHelper together drive
 * updateVisibility, which each state change calls to swap the buttons. Saving copies the movie
 * through MoviePathHelper.SaveVideoTask and offers to open the copy. The favorite flow checks an
 * upload id through Analytics, reserves a key and stores the favorite with
 * FavoriteStore.FavoriteSaveTask. The player is built and released in onStart/onStop or in
 * onResume/onPause depending on SDK level, and onDestroy cancels pending tasks.
 */
package eu.dalvifen.floorball;

import app.favorite.TimeLimit;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class VCPlayEndExo extends AppCompatActivity {
    /**
     * clickSave checks this permission set before copying the movie and requests it with request
     * code 123 when PermissionHelper.hasPermissions returns false.
     */
    private static final String[] requiredPermissions = PermissionHelper.permissions;

    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private ExoPlayer player;
    /**
     * Set to true by clickSave before the copy starts and reset to false on every failure path;
     * updateVisibility reads it to hide the save button once a save is under way or done.
     */
    private boolean saved;
    /**
     * Content URI of the copied movie, produced by FileProvider in the save callback and read by
     * SnackOpenListener; it is null again after a failed copy.
     */
    private Uri savedUri;
    /**
     * Free counter changed only by clickInc and clickDec, with no bound in either direction, so it
     * may go negative.
     */
    private int score;
    /**
     * Null until setupHistory runs; after that it holds at least one element, which is a default
     * ScoreCard placeholder when the history cannot be parsed.
     */
    private List<ScoreCard> cards = null;
    private Favorite favorite;
    private TextView scoreView;

    /**
     * Held so that onDestroy can cancel them; uploadFavorite also cancels a previous upload task
     * before it starts a new one.
     */
    private MoviePathHelper.SaveVideoTask saveTask;
    private FavoriteStore.FavoriteSaveTask uploadTask;
    /**
     * Makes logFirebaseEvents send its events at most once per activity instance; it is not kept
     * in the saved state, so a recreated activity logs again.
     */
    private boolean analyticsLogged = false;

    /**
     * Wires the back and next buttons to clickBack and clickNext; each lookup is null-checked, so
     * a layout that lacks either button still works.
     */
    private void bindNavButtons() {
        final View.OnClickListener navPrevListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack(v);
            }
        };
        final View.OnClickListener navNextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNext(v);
            }
        };
        View navPrevBtn = findViewById(R.id.button_back);
        if (navPrevBtn != null) {
            navPrevBtn.setOnClickListener(navPrevListener);
        }
        View navNextBtn = findViewById(R.id.button_next);
        if (navNextBtn != null) {
            navNextBtn.setOnClickListener(navNextListener);
        }
    }

    /**
     * The empty and the filled favorite icons share one listener, so tapping either calls
     * showFavoriteAlert, which does nothing once the favorite is saved.
     */
    private void bindActionButtons() {
        final View.OnClickListener favoriteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFavorite(v);
            }
        };
        final View.OnClickListener saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave(v);
            }
        };
        final View.OnClickListener exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickExit(v);
            }
        };
        View favoriteBtn = findViewById(R.id.a_pend_favorite);
        if (favoriteBtn != null) {
            favoriteBtn.setOnClickListener(favoriteListener);
        }
        View favoriteFullBtn = findViewById(R.id.a_pend_favorite_full);
        if (favoriteFullBtn != null) {
            favoriteFullBtn.setOnClickListener(favoriteListener);
        }
        View videoBtn = findViewById(R.id.a_pend_video);
        if (videoBtn != null) {
            videoBtn.setOnClickListener(saveListener);
        }
        View exitBtn = findViewById(R.id.a_pend_exit);
        if (exitBtn != null) {
            exitBtn.setOnClickListener(exitListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the favorite must be loaded before analytics are logged and before
        // favorite.saved is read, because favorite is null until loadFavorite runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_end_exo);

        Logger.log("VCPlayEnd onCreate");
        ActivityHelper.prepare(this);
        bindNavButtons();
        bindActionButtons();

        // Starting values for a fresh screen; onRestoreInstanceState overwrites both after a
        // recreation.
        saved = false;
        score = 0;

        scoreView = findViewById(R.id.a_pend_score);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        scoreView.setText(String.format(Locale.US, "%d", score));
        loadFavorite();
        logFirebaseEvents();
        if (favorite.saved) {
            findViewById(R.id.a_pend_favorite).setVisibility(View.INVISIBLE);
            findViewById(R.id.a_pend_favorite_full).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.a_pend_favorite).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_favorite_full).setVisibility(View.INVISIBLE);
        }

        // The list starts hidden, and setupHistory shows it only when a non-empty history parses.
        findViewById(R.id.a_pend_history).setVisibility(View.GONE);
        setupHistory();
        // Builds only the track selector and the view; the player itself is built later by
        // preparePlayer from onStart or onResume, which needs trackSelector to be set first.
        initPlayerView();
        updateVisibility();
    }

    /**
     * Falls back to a default Favorite when the intent carries none, so favorite is non-null after
     * this call. onRestoreInstanceState calls it again after writing the restored config into the
     * intent.
     */
    private void loadFavorite() {
        Favorite favoriteIntent = Favorite.fromIntent(getIntent());
        if (favoriteIntent != null) {
            favorite = favoriteIntent;
        } else {
            Logger.log("VCPlayEnd loadFav error:");
            favorite = new Favorite();
        }
    }

    /**
     * Parses and normalizes the cardHistory extra. A missing, empty or unparsable string, or an
     * empty parse result, leaves a one-element placeholder list and keeps the view gone. Otherwise
     * the adapter shows cards, and each row click casts the row view's tag to Integer and uses it
     * as the index into cards.
     */
    private void setupHistory() {
        String cardHistoryStr = getIntent().getStringExtra("cardHistory");
        if (!TextUtils.isEmpty(cardHistoryStr)) {
            List<ScoreCard> parsed = ScoreCard.parse(cardHistoryStr);
            if (parsed != null && parsed.size() >= 1) {
                cards = ScoreCard.normalize(parsed);
            }
        }
        if (cards == null || cards.size() < 1) {
            Logger.log("VCPlayEnd onCreate: error cardHistory");
            ScoreCard error = new ScoreCard();
            cards = new ArrayList<>(Collections.singletonList(error));
            return;
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.a_pend_history);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final View.OnClickListener clickRowListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekToRow((Integer) v.getTag());
            }
        };
        HistoryAdapter mAdapter = new HistoryAdapter();
        mAdapter.listener = clickRowListener;
        // The adapter shares the same list object as cards, so seekToRow indexes exactly the rows
        // that are displayed.
        mAdapter.items = cards;
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends three events: "play" with the whole configuration, plus "time" and "interval", each
     * with the raw value as item_id and the formatted value as item_name. The once-only flag is
     * set before ActivityHelper.check runs, so if that check fails, later calls do not retry.
     */
    private void logFirebaseEvents() {
        if (favorite == null) return;
        if (analyticsLogged) return;
        analyticsLogged = true;

        if (!ActivityHelper.check(this)) return;
        String cfgProd = String.format("%s - %s",
                GameConfig.productName(favorite.configType),
                TextUtils.isEmpty(favorite.typeName) ? "" : favorite.typeName);
        String cfgDesc = String.format("Time: %s, Interval: %s, Product: %s",
                GameConfig.formatValue(favorite.duration), GameConfig.formatValue(favorite.intensity), GameConfig.productName(favorite.configType));
        // The play time goes under exactly one key: cfgTimeInfinity when the duration is the
        // infinite limit, else cfgTimeStop when the play_stop extra is true, else cfgTimeReal. For
        // example, a stopped game with play_time 300000 logs cfgTimeStop=300000, and a missing
        // play_time defaults to 30000.
        boolean isInfinity = (favorite.duration == TimeLimit.CFGTimeInf);
        boolean isStop = getIntent().getBooleanExtra("play_stop", false);
        long playTime = getIntent().getLongExtra("play_time", 30000);
        // The int cast is only for the log format; the bundle keeps the long value.
        Logger.log("VCPlayEnd loadFirebase: %d %s", (int) playTime, cfgDesc);
        Bundle cfgParams = new Bundle();
        cfgParams.putLong(isInfinity ? "cfgTimeInfinity" : (isStop ? "cfgTimeStop" : "cfgTimeReal"), playTime);
        if (!TextUtils.isEmpty(favorite.typeName)) {
            cfgParams.putString("cfgType", favorite.typeName);
        }
        cfgParams.putString("product", cfgProd);
        cfgParams.putString("description", cfgDesc);
        cfgParams.putString("cfgGame", GameConfig.productName(favorite.configType));
        cfgParams.putString("cfgInte", GameConfig.formatValue(favorite.intensity));
        cfgParams.putString("cfgTime", GameConfig.formatValue(favorite.duration));
        FirebaseAnalytics ftr = FirebaseAnalytics.getInstance(this);
        ftr.logEvent("play", cfgParams);
        Bundle cfgTime = new Bundle();
        cfgTime.putString("item_id", "" + favorite.duration.value);
        cfgTime.putString("item_name", GameConfig.formatValue(favorite.duration));
        cfgTime.putString("content_type", "cfg_time");
        ftr.logEvent("time", cfgTime);
        Bundle cfgInte = new Bundle();
        cfgInte.putString("item_id", "" + favorite.intensity.value);
        cfgInte.putString("item_name", GameConfig.formatValue(favorite.intensity));
        cfgInte.putString("content_type", "cfg_interval");
        ftr.logEvent("interval", cfgInte);
    }

    /**
     * There are three video states. A movie that is present and saved shows the player without the
     * save button; no movie path shows only the video_off placeholder, and this wins even when
     * saved is true; a movie that is present but unsaved shows the player plus the save button.
     * The favorite icons follow favorite.saved.
     */
    private void updateVisibility() {
        boolean gotMovie = !TextUtils.isEmpty(MoviePathHelper.getMoviePath(this));
        if (saved && gotMovie) {
            findViewById(R.id.a_pend_background).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_player_view).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_video).setVisibility(View.GONE);
            findViewById(R.id.a_pend_video_off).setVisibility(View.GONE);
        } else if (!gotMovie) {
            findViewById(R.id.a_pend_background).setVisibility(View.GONE);
            findViewById(R.id.a_pend_player_view).setVisibility(View.GONE);
            findViewById(R.id.a_pend_video).setVisibility(View.GONE);
            findViewById(R.id.a_pend_video_off).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.a_pend_background).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_player_view).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_video).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_video_off).setVisibility(View.GONE);
        }
        if (favorite.saved) {
            findViewById(R.id.a_pend_favorite).setVisibility(View.INVISIBLE);
            findViewById(R.id.a_pend_favorite_full).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.a_pend_favorite).setVisibility(View.VISIBLE);
            findViewById(R.id.a_pend_favorite_full).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_play_end, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void clickDec(View view) {
        score--;
        scoreView.setText("" + score);
    }

    public void clickInc(View view) {
        score++;
        scoreView.setText("" + score);
    }

    /**
     * Row 0 always seeks to the start of the clip whatever its card holds; other rows seek to
     * card.timestamp in milliseconds, so row 2 with timestamp 15000 jumps 15 s in. Taps made
     * before the player reaches STATE_READY are dropped.
     */
    private void seekToRow(Integer row) {
        Logger.log("VCPlayEnd clickRow: %d", row);
        if (cards == null || cards.size() < 1) return;
        // Seek only once the player is ready (state 3)
        if (!(player != null && player.getPlaybackState() == Player.STATE_READY)) return;
        ScoreCard card = cards.get(row);
        Logger.log("VCPlayEnd clickRow: %d %s", row, card);
        player.seekTo((row < 1) ? 0L : card.timestamp);
    }

    /**
     * Releases the player and replaces the intent. onResume follows and builds a new player
     * because player is now null.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("VCPlayEnd onNewIntent");
        releasePlayer();
        setIntent(intent);
    }

    public void clickFavorite(View view) {
        showFavoriteAlert(null);
    }

    /**
     * uploadText is null for a plain tap and carries the "taken" message when startDownload finds
     * the id in use; nothing is shown once the favorite is saved.
     */
    private void showFavoriteAlert(String uploadText) {
        if (favorite.saved) {
            Logger.log("VCPlayEnd clickFavoriteAlert isFav");
        } else {
            ActivityHelper.AlertDialogFragment newFragment = ActivityHelper.AlertDialogFragment.newInstance(R.string.alert_fav_title, uploadText);
            newFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Sets saved before the path checks so the save button hides at once; each failure path shows
     * an error, clears saved and redraws. SaveVideoTask copies the original movie path, and only
     * its callback turns the result into a URI the user can open.
     */
    public void clickSave(View view) {
        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            // After requesting, the method returns without saving, so the save must be triggered
            // again once permission is granted.
            PermissionHelper.requestPermissions(this, requiredPermissions, 123);
            return;
        }

        saved = true;
        updateVisibility();

        final String videoPathStr = MoviePathHelper.getMoviePath(this);
        if (TextUtils.isEmpty(videoPathStr)) {
            ActivityHelper.showSaveError(this);
            saved = false;
            updateVisibility();
            return;
        }

        String moviePath = videoPathStr;
        String movieName = MoviePathHelper.getMovieName(moviePath);
        String newPath = PermissionHelper.getStoragePath(this, movieName);
        if (TextUtils.isEmpty(newPath)) {
            ActivityHelper.showSaveError(this);
            Logger.log("VCPlayEnd clickSave: error");
            saved = false;
            updateVisibility();
            return;
        }

        final MoviePathHelper.SaveVideoTask.SaveCallback callbackSaved = new MoviePathHelper.SaveVideoTask.SaveCallback() {
            @Override
            public void onSaved(File file) {
                // A null file or a file that does not exist counts as a failure and rolls saved
                // back.
                if (file == null || !file.exists()) {
                    savedUri = null;
                    Logger.log("VCPlayEnd clickSave::sel error");
                    ActivityHelper.showSaveError(VCPlayEndExo.this);
                    saved = false;
                    updateVisibility();
                    return;
                }

                // The authority string has to match a FileProvider declared for the app, otherwise
                // getUriForFile throws.
                savedUri = FileProvider.getUriForFile(VCPlayEndExo.this, "eu.dalvifen.floorball.provider", file);

                Intent intent = createViewIntent(savedUri);
                // The Open action is added only when some activity resolves the view intent, so
                // the snackbar never offers an action with no handler.
                boolean canOpen = intent != null && getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1;

                // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
                Snackbar snack = Snackbar.make(findViewById(R.id.a_pend_snack),
                        getResources().getString(R.string.a_pend_saved) + " " + file.getName(),
                        Snackbar.LENGTH_INDEFINITE);
                if (canOpen) {
                    snack.setAction(R.string.a_pend_open, new SnackOpenListener());
                }
                snack.show();
            }
        };

        saveTask = new MoviePathHelper.SaveVideoTask();
        saveTask.setCallback(callbackSaved);
        saveTask.execute(videoPathStr);
    }

    /**
     * setDataAndType sets the data and the MIME type together, and the read grant lets the
     * receiving viewer open the FileProvider content URI.
     */
    public Intent createViewIntent(Uri mUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
        intent.setDataAndType(mUri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Stops the looping preview before handing the saved copy to an external viewer.
     */
    public class SnackOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            player.stop();
            Intent intent = createViewIntent(savedUri);
            if (intent == null) {
                Logger.log("VCPlayEnd ClickSnack error");
                return;
            }
            Logger.log("VCPlayEnd ClickSnack: " + intent);
            startActivity(intent);
        }
    }

    public void clickNext(View view) {
    }

    public void clickBack(View view) {
        super.onBackPressed();
    }

    /**
     * With CLEAR_TOP, an existing AMain in the task is brought forward and the activities above
     * it, including this one, are finished.
     */
    public void clickExit(View view) {
        Intent intent = new Intent(this, AMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Persists the serialized favorite, saved and score. The history list and the playback
     * position are not stored; on recreation onCreate rebuilds the history from the intent extras.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        Logger.log("VCPlayEnd onSave");

        String confStr = favorite.serialize();
        state.putString(STATE_fav, confStr);
        state.putBoolean("isSaved", saved);
        state.putInt("score", score);

        super.onSaveInstanceState(state);
    }

    /**
     * Runs after onCreate and onStart. It writes the restored favorite back into the intent and
     * reloads it, so later reads of the intent see the same config. A null or unparsable string
     * keeps the favorite from onCreate and also skips updateVisibility.
     */
    @Override
    public void onRestoreInstanceState(Bundle myStateValues) {
        super.onRestoreInstanceState(myStateValues);
        Logger.log("VCPlayEnd onRestore");

        saved = myStateValues.getBoolean("isSaved", false);
        score = myStateValues.getInt("score");
        scoreView = findViewById(R.id.a_pend_score);
        scoreView.setText(String.format(Locale.US, "%d", score));

        String confStr = myStateValues.getString(STATE_fav);
        Favorite config = Favorite.fromString(confStr);
        if (config == null) return;
        Intent newIntent = getIntent();
        if (newIntent == null) return;
        config.applyToIntent(newIntent);

        loadFavorite();
        updateVisibility();
    }

    // -- VIDEO PLAYER LOGIC

    private void initPlayerView() {
        // Every player built in preparePlayer uses this selector, with adaptive track selection
        // and default parameters.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(TrackSelectionParameters.DEFAULT, videoTrackSelectionFactory);

        playerView = (PlayerView) findViewById(R.id.a_pend_player_view);
        // No on-screen controls are shown, so seeking happens only through history row taps;
        // RESIZE_MODE_FILL stretches the video to the view and ignores its aspect ratio.
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    /**
     * Returns without building a player when the path is empty or the file is gone. In the second
     * case the stored path is cleared, so the next updateVisibility treats the movie as absent.
     */
    private void preparePlayer() {
        // DefaultDataSource handles local file paths itself and uses the wrapped HTTP factory only
        // for network URIs; the user agent is built from the app name.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this,
                new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name))));

        String videoPathStr = MoviePathHelper.getMoviePath(this);
        if (TextUtils.isEmpty(videoPathStr)) {
            Logger.log("VCPlayEnd playerPrepare empty moviepath");
            return;
        }

        File videoFile = new File(videoPathStr);
        if (!videoFile.exists()) {
            Logger.log("VCPlayEnd playerPrepare: ! exist " + videoPathStr);
            MoviePathHelper.clearMoviePath(this);
            return;
        }

        // The path has no scheme, and DefaultDataSource reads scheme-less URIs as local files.
        Uri uri = Uri.parse(videoPathStr);

        // A new player is created on every call. onResume skips this call when a player already
        // exists, unless the Util.SDK_INT <= 23 branch applies, in which case onPause has already
        // released it.
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        if (uri == null) {
            return;
        }
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        player.setMediaSource(mediaSource);
        player.prepare();
        // Playback starts as soon as the source is ready, without user action.
        player.setPlayWhenReady(true);
        // Repeat mode: loop the whole clip
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    public void onPlaybackEnded() {
    }

    /**
     * Validates a user-chosen upload id: an empty id only shows a toast, and otherwise
     * Analytics.checkUploadId reports whether the id is free. A free id goes to uploadFavorite; a
     * taken one reopens the favorite dialog with a message.
     */
    public void startDownload(String uploadId) {
        Logger.log("VCPlayEnd clickDownload: '%s'", uploadId);
        if (TextUtils.isEmpty(uploadId)) {
            ActivityHelper.showToast(this, "Empty");
            return;
        }
        Analytics.checkUploadId(uploadId, new Analytics.UploadResultCallback() {
            @Override
            public void onResult(String uploadId, boolean isFree, String error) {
                if (error != null) {
                    ActivityHelper.showError(VCPlayEndExo.this, "Error");
                    return;
                }
                if (isFree) {
                    uploadFavorite(uploadId);
                    return;
                } else {
                    String msg = "'" + uploadId + "' is taken by someone else. Please choose unique upload ID";
                    // The dialog is shown only while the activity is resumed, since showing a
                    // dialog fragment after its state has been saved throws.
                    if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                        showFavoriteAlert(msg);
                    } else {
                        Logger.log("VCPlayEnd clickPositive error !RESUMED");
                    }
                    return;
                }
            }
        });
    }

    /**
     * Stores the upload id, takes a key from Favorite.reserveId and writes it to favorite.key at
     * once, then runs a FavoriteSaveTask over a FavoriteStore. The reservation callback may later
     * replace the key or show an upload error, and the save callback marks the favorite saved and
     * redraws.
     */
    private void uploadFavorite(String uploadId) {
        Logger.log("VCPlayEnd clickUpload: '%s'", uploadId);
        favorite.uploadId = uploadId;

        com.google.firebase.database.d_2.b_2 callbackReserved = new com.google.firebase.database.d_2.b_2() {
            @Override
            public void a(com.google.firebase.database.b_2 error, com.google.firebase.database.d_2 dataRef) {
                Logger.log("VCPlayBegin clickUpload " + dataRef);
                if (error != null) {
                    Logger.log("VCPlayBegin clickUpload " + error.b());
                    ActivityHelper.showUploadError(VCPlayEndExo.this, "Favorite upload error");
                } else {
                    // On success, the string read from dataRef replaces the key that was set from
                    // reserveId.
                    String id = dataRef.d();
                    Logger.log("VCPlayBegin clickUpload " + id);
                    favorite.key = id;
                }
            }
        };
        FavoriteStore.FavoriteSaveTask.SaveCallback callbackDone = new FavoriteStore.FavoriteSaveTask.SaveCallback() {
            @Override
            public void onSaved(Long status) {
                favorite.saved = true;
                updateVisibility();
            }
        };

        String favId = Favorite.reserveId(favorite, callbackReserved);
        favorite.key = favId;

        FavoriteStore store = new FavoriteStore(this);

        // The earlier upload task is cancelled and replaced, so the field always refers to the
        // newest task for onDestroy.
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }

        uploadTask = new FavoriteStore.FavoriteSaveTask();
        uploadTask.setFavorite(favorite);
        uploadTask.setStore(store);
        uploadTask.setCallback(callbackDone);
        uploadTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("VCPlayEnd onResume");

        // When Util.SDK_INT <= 23, the player lives from onResume to onPause. Otherwise it lives from
        // onStart to onStop, and the null check stops a second player from being built here.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null)) {
            preparePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("VCPlayEnd onPause");

        // From API 24 a paused activity can stay visible in multi-window mode, so only older
        // levels free the player here; newer levels keep it until onStop.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("VCPlayEnd onStart");

        // Pairs with onStop: on API 24 and later the player lives from onStart to onStop.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("VCPlayEnd onStop");

        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    /**
     * Cancels the outstanding save and upload tasks and drops the references; the player has
     * already been released in onPause or onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("dealloc VCPlayEnd");
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    /**
     * Does nothing when no player exists; setting player to null lets onResume's null check and
     * seekToRow's guard detect that there is no player.
     */
    private void releasePlayer() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    /**
     * Bundle key under which onSaveInstanceState keeps the serialized favorite.
     */
    private static final String STATE_fav = "VCPlayEnd.STATE_fav";
}
