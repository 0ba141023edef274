/*
 * Robolectric tests of the VCPlayEndExo end-of-game screen, run with the main looper paused so
 * every click must be followed by an explicit idle before its effects can be checked. setUp points
 * the floorball.cloud.dir property at a per-test temporary folder, builds a fresh MoreDatabase,
 * empties the captured analytics log and records a clip at the path MoviePathHelper prepares.
 * tearDown closes that database on its own executor and clears the property. start() launches the
 * screen with a card history, a stop time of 12000 and a serialized game, and keeps the activity
 * in end, which the text and click helpers read. The Events shadow takes the place of
 * FirebaseAnalytics, so logged events land in a static list that the analytics test inspects.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.favorite.FavInfo;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.TimeLimit;
import config.GameConfigSerializer;
import share.FavoriteSharing;
import video.FileOptions;
import video.VideoRecorder;

/** The older review screen VCPlayEndExo as the host starts it: a drill's recording, its card history and its game. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = OlderReviewTest.Events.class, instrumentedPackages = "com.google.firebase.analytics")
public class OlderReviewTest {
    /**
     * A new empty folder for each test; setUp publishes its path as the floorball.cloud.dir system
     * property, so favourites uploaded in one test are not seen by the next.
     */
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The recording made in setUp; the save test compares the saved copy with it byte for byte,
     * and the missing-recording test deletes it.
     */
    private File clip;
    /**
     * The screen from the latest start(); a second start() replaces it, so text() and click()
     * always act on the newest instance.
     */
    private VCPlayEndExo end;

    /** What the served FirebaseAnalytics is asked to log (it sends nowhere under the host). */
    @Implements(FirebaseAnalytics.class)
    public static class Events {
        /**
         * Static because Robolectric calls the shadow methods on instances it creates itself; each
         * entry is {event name, params bundle}, and setUp clears the list because it outlives a
         * test.
         */
        static final List<Object[]> logged = new ArrayList<>();

        /**
         * Each call hands back a new instance; all of them still record into the same static list
         * through the shadowed logEvent below.
         */
        @Implementation
        protected static FirebaseAnalytics getInstance(Context context) {
            return Shadow.newInstanceOf(FirebaseAnalytics.class);
        }

        /**
         * Keeps the name at index 0 and the bundle at index 1, which is the layout
         * analyticsAreLoggedOnceWithConsent reads back.
         */
        @Implementation
        protected void logEvent(String name, Bundle params) {
            logged.add(new Object[]{name, params});
        }
    }

    @Before
    public void setUp() {
        // Set before any screen starts, so the code that reads the property during the test sees
        // this test's folder.
        System.setProperty("floorball.cloud.dir", cloud.getRoot().getPath());
        // A new database per test over the test application; tearDown closes this same instance.
        MoreDatabase.INSTANCE = MoreDatabase.buildDatabase(app);
        // Without this, events from an earlier test would remain in the static list and throw off
        // the count of three.
        Events.logged.clear();
        // The path that MoviePathHelper prepares becomes the recording file, so the screen finds
        // the clip through the same helper.
        clip = new File(MoviePathHelper.prepare(app));
        // The recorder is started with a direct executor and a listener that ignores events, then
        // closed at once, which leaves a finished file at the clip path before any screen starts.
        new VideoRecorder().prepareRecording(app, new FileOptions(0, 0, clip)).start(Runnable::run, event -> { }).close();
    }

    @After
    public void tearDown() throws Exception {
        // The close runs on MoreDatabase.executor, and get() waits for it, so it comes after any
        // work already queued there and before the next test replaces INSTANCE.
        MoreDatabase.executor.submit(() -> MoreDatabase.INSTANCE.close()).get();
        System.clearProperty("floorball.cloud.dir");
    }

    @Test
    public void plusAndMinusCountTheScore() {
        start();
        assertEquals("0", text(R.id.a_pend_score));
        click(R.id.a_pend_plus);
        click(R.id.a_pend_plus);
        click(R.id.a_pend_minus);
        click(R.id.a_pend_minus);
        click(R.id.a_pend_minus);
        // Trace: 0, +1 = 1, +1 = 2, −1 = 1, −1 = 0, −1 = −1; the score is not clamped at zero.
        assertEquals("-1", text(R.id.a_pend_score));
    }

    @Test
    public void theRecordingLoopsWithoutControls() {
        start();
        PlayerView view = end.findViewById(R.id.a_pend_player_view);
        Player player = view.getPlayer();
        // DrillTest.settle receives the ready check and 5000 as its limit; the assertion that
        // follows fails if the player never reached STATE_READY.
        DrillTest.settle(() -> player.getPlaybackState() == Player.STATE_READY, 5000);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        assertFalse(view.getUseController());
        assertEquals(View.GONE, end.findViewById(R.id.a_pend_video_off).getVisibility());
    }

    @Test
    public void aHistoryRowShowsItsCardAndSeeksToItsTime() {
        start();
        Player player = ((PlayerView) end.findViewById(R.id.a_pend_player_view)).getPlayer();
        DrillTest.settle(() -> player.getPlaybackState() == Player.STATE_READY, 5000);
        RecyclerView rows = end.findViewById(R.id.a_pend_history);
        // One row for each of the two entries in the cardHistory extra.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The intent lists theme05 (count 700) before icon07 (count 0), yet child 1 is the 700
        // entry, so the rows are not shown in intent order; its count of 700 appears as 700 / 1000
        // = "0.7 s".
        View second = rows.getChildAt(1);
        assertEquals("0.7 s", ((TextView) second.findViewById(R.id.history_time)).getText().toString());
        assertNotNull(((ImageView) second.findViewById(R.id.history_image)).getDrawable());
        second.performClick();
        shadowMainLooper().idle();
        // The row's count is used as the seek position in milliseconds: 700.
        assertEquals(700, player.getCurrentPosition());
        // A row seeks only while the player is ready.
        DrillTest.settle(() -> player.getPlaybackState() == Player.STATE_READY, 5000);
        rows.getChildAt(0).performClick();
        shadowMainLooper().idle();
        // Row 0 holds the icon07 entry, whose count is 0.
        assertEquals(0, player.getCurrentPosition());
    }

    /** Asks for storage first (123); then copies to Movies/HR, and the snackbar's "open" views it through the FileProvider. */
    @Test
    public void saveCopiesTheRecordingAndItsSnackbarOpensIt() throws Exception {
        start();
        // Without the storage permission, the first tap only requests it (code 123) and copies
        // nothing.
        click(R.id.a_pend_video);
        assertEquals(123, shadowOf(end).getLastRequestedPermission().requestCode);
        shadowOf(end).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device's shared storage: mounted, Movies in its root (the host keeps the two apart).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sets the external storage root to the public directory root, so Movies/HR resolves below
        // it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ComponentName viewer = new ComponentName("org.example.viewer", "Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, videos);
        // The second tap, now with the permission granted, performs the copy.
        click(R.id.a_pend_video);
        // The save completes off the click, so the test waits until the snackbar's action view
        // exists.
        DrillTest.settle(() -> end.findViewById(com.google.android.material.R.id.snackbar_action) != null, 5000);
        // The storage is new for each test, so the first file in Movies/HR is the one this save
        // wrote.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "HR").listFiles()[0];
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(saved.toPath()));
        // The snackbar text is the a_pend_saved string, one space, then the saved file's name.
        assertEquals(end.getString(R.string.a_pend_saved) + " " + saved.getName(),
                text(com.google.android.material.R.id.snackbar_text));
        // The save button hides after a successful copy.
        assertEquals(View.GONE, end.findViewById(R.id.a_pend_video).getVisibility());
        click(com.google.android.material.R.id.snackbar_action);
        Intent open = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://eu.dalvifen.floorball.provider/movies/HR/" + saved.getName(), open.getData().toString());
        assertEquals("video/*", open.getType());
        // The read grant lets the receiving activity open the content URI.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** An empty id is refused, a taken one asks again; a free one is shared and kept, and the icons swap. */
    @Test
    public void addsTheGameToFavouritesUnderAFreeUploadId() throws Exception {
        // Uploads a game titled "C" before the screen starts, so "C" is already taken when the
        // user types it; the callback is null because nothing waits on it.
        FavoriteSharing.upload(game("C").toInfo(), null);
        start();
        click(R.id.a_pend_favorite);
        // An empty answer is refused with the "Empty" toast.
        answer("");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        click(R.id.a_pend_favorite);
        // The open dialog is kept so the test can tell when the availability check has shown a new
        // one.
        Dialog first = ShadowDialog.getLatestDialog();
        answer("C");
        // The "taken" answer arrives asynchronously as a new dialog.
        DrillTest.settle(() -> ShadowDialog.getLatestDialog() != first, 5000);
        assertEquals("'C' is taken by someone else. Please choose unique upload ID",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answer("D");
        // Both icons are checked: the outline one becomes INVISIBLE and the filled one VISIBLE
        // once the upload and the save finish.
        DrillTest.settle(() -> end.findViewById(R.id.a_pend_favorite_full).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.INVISIBLE, end.findViewById(R.id.a_pend_favorite).getVisibility());
        assertEquals(View.VISIBLE, end.findViewById(R.id.a_pend_favorite_full).getVisibility());
        // The load runs on the database executor, and get() waits for its result.
        List<Favorite> kept = MoreDatabase.executor.submit(() -> new FavoriteStore(app).load()).get();
        assertEquals(1, kept.size());
        assertEquals("D", kept.get(0).uploadId);
        // A one-element array gives the callback somewhere to write.
        String[] online = new String[1];
        // Looks up the upload under "D"; the callback gets the name, the id and an error, and only
        // the id is kept.
        FavoriteSharing.fetch("D", (name, id, error) -> online[0] = id);
        DrillTest.settle(() -> online[0] != null, 5000);
        // The stored favourite's key equals the id of the uploaded copy.
        assertEquals(online[0], kept.get(0).key);
    }

    /** play, time and interval are logged once, with the game's settings, and only with the user's consent. */
    @Test
    public void analyticsAreLoggedOnceWithConsent() {
        start();
        // With no consent preference set, the first start logs nothing.
        assertTrue(Events.logged.isEmpty());
        // commit() writes synchronously, so the next start reads GOOGLE = true.
        app.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit().putBoolean("GOOGLE", true).commit();
        start();
        // The first start logged nothing, so all three events come from the second.
        assertEquals(3, Events.logged.size());
        assertEquals(Arrays.asList("play", "time", "interval"),
                Arrays.asList(Events.logged.get(0)[0], Events.logged.get(1)[0], Events.logged.get(2)[0]));
        Bundle play = (Bundle) Events.logged.get(0)[1];
        // cfgTimeStop carries the play_time extra of 12000.
        assertEquals(12000L, play.getLong("cfgTimeStop"));
        // The game's TimeLimit CFGTime45s is logged as "45 s", and its InteractionType CFGInte3 as
        // "3 s".
        assertEquals("45 s", play.getString("cfgTime"));
        assertEquals("3 s", play.getString("cfgInte"));
        // The "time" event repeats the game's duration as item_name.
        assertEquals("45 s", ((Bundle) Events.logged.get(1)[1]).getString("item_name"));
    }

    @Test
    public void exitOpensTheMainScreenOnTop() {
        start();
        click(R.id.a_pend_exit);
        Intent main = shadowOf(end).getNextStartedActivity();
        // Exit starts AMain with CLEAR_TOP set.
        assertEquals(AMain.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** No recording: only the "no video" mark shows; a recording whose file is gone can't be saved. No history: no list. */
    @Test
    public void aMissingRecordingOrHistoryIsNotShown() {
        // With the movie path cleared, the screen has no recording to show.
        MoviePathHelper.clearMoviePath(app);
        // A bare intent: no card history and no game, so the history list is hidden as well.
        end = Robolectric.buildActivity(VCPlayEndExo.class, new Intent(app, VCPlayEndExo.class)).setup().get();
        assertEquals(View.VISIBLE, end.findViewById(R.id.a_pend_video_off).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.a_pend_player_view).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.a_pend_video).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.a_pend_history).getVisibility());
        // The file is deleted but prepare() is called again, so the screen is started with a path
        // that points at nothing.
        clip.delete();
        MoviePathHelper.prepare(app);
        start();
        // After a start with a path whose file is missing, the stored path reads null.
        assertEquals(null, MoviePathHelper.getMoviePath(app));
        // The permission is granted beforehand, so the tap goes straight to saving, which fails
        // with the error_save toast.
        shadowOf(end).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.a_pend_video);
        assertEquals(end.getString(R.string.error_save), ShadowToast.getTextOfLatestToast());
    }

    /** The game played: a Passer game of 45 s at 3 s, the cards icon07 at 0 and theme05 at 0.7 s, stopped after 12 s. */
    private void start() {
        // Card counts are positions in milliseconds (theme05 at 700, icon07 at 0); play_time 12000
        // comes back as cfgTimeStop, and the game is game("B") serialized with false as the second
        // argument.
        Intent intent = new Intent(app, VCPlayEndExo.class)
                .putExtra("cardHistory", "[{\"title\":\"theme05\",\"count\":700},{\"title\":\"icon07\",\"count\":0}]")
                .putExtra("play_stop", true)
                .putExtra("play_time", 12000L)
                .putExtra("liveFav", GameConfigSerializer.serialize(game("B").toInfo(), false));
        // setup() runs create, start and resume, and the idle after it runs the work they posted.
        end = Robolectric.buildActivity(VCPlayEndExo.class, intent).setup().get();
        shadowMainLooper().idle();
    }

    /**
     * Builds a Passer favourite with a single shift: delay CFGInte3, interval CFGTime45s, items
     * icon07 then theme05, with their order kept by the LinkedHashSet.
     */
    private static Favorite game(String name) {
        FavInfo info = new FavInfo();
        info.type = GameType.CFGGameFloor_Passer;
        info.title = name;
        ShiftConfig shift = new ShiftConfig();
        shift.delay = InteractionType.CFGInte3;
        shift.interval = TimeLimit.CFGTime45s;
        shift.items = new LinkedHashSet<>(Arrays.asList("icon07", "theme05"));
        info.items = Arrays.asList(shift);
        return Favorite.fromInfo(info);
    }

    private void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text field is the first child of AppCompat's custom frame.
        EditText field = (EditText) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        field.setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's effects are posted, so the looper is idled before the test looks
        // at them.
        shadowMainLooper().idle();
    }

    private String text(int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        end.findViewById(id).performClick();
        // In paused looper mode, work posted by the click runs only when the looper is idled here.
        shadowMainLooper().idle();
    }
}
