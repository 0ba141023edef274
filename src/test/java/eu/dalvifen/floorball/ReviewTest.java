/*
 * Drives the review destination in Robolectric with the main looper paused, so each step that
 * posts work is followed by an explicit idle or a polled wait. Setup records a clip into the cache
 * and publishes it through the activity-scoped PreviewViewModel. It then writes a three-card JSON
 * history and navigates to vcEnd with it as the argument. Each test then checks one behaviour of
 * that screen: the looping player and seeking by row, saving into the media store, or exiting.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.JsonWriter;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import app.favorite.Card;
import app.favorite.LocalFile;
import app.favorite.PlayToEndDirections;
import app.favorite.PreviewViewModel;
import app.favorite.SymbolEntry;
import history.CardHistory;
import video.FileOptions;
import video.VideoRecorder;

/** The review screen VCEnd: the looping recording, the card history, save and exit. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReviewTest {
    private AMain main;
    private NavController nav;
    /**
     * The cache file the recorder writes. The save test compares its bytes with the saved copy,
     * and the exit test waits for it to be deleted.
     */
    private File clip;

    /** A drill of three cards (0, 0.3 and 0.7 s after go) has ended: its recording and history reach VCEnd. */
    @Before
    public void review() throws Exception {
        // Clears the cached AndroidViewModelFactory singleton, so the factory is built for this
        // test's application rather than reused from an earlier test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        main = Robolectric.buildActivity(AMain.class).setup().get();
        clip = new File(main.getCacheDir(), "floorball-rec-1.mp4");
        // Records and closes at once with a direct executor and a no-op listener, so the clip file
        // exists before the screen reads it.
        new VideoRecorder().prepareRecording(main, new FileOptions(0, 0, clip)).start(Runnable::run, event -> { }).close();
        // The view model is scoped to the activity, so the screen opened below sees the same
        // events value.
        new ViewModelProvider(main).get(PreviewViewModel.class).events.setValue(new LocalFile(clip, Uri.fromFile(clip)));
        StringWriter history = new StringWriter();
        JsonWriter writer = new JsonWriter(history);
        writer.beginArray();
        // Counts are offsets in milliseconds. The third card's 700 is the position that the first
        // test expects a row click to seek to.
        int[] counts = {0, 300, 700};
        String[] keys = {"theme26", "theme23", "theme27"};
        for (int i = 0; i < 3; i++) {
            Card card = new Card(SymbolEntry.symMap.get(keys[i]));
            card.count = counts[i];
            CardHistory.writeCard(card, writer);
        }
        writer.endArray();
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
        // The history reaches the screen as the JSON string argument that PlayToEndDirections
        // builds.
        nav.navigate(R.id.vcEnd, new PlayToEndDirections(history.toString()).getArguments());
        // With the looper paused, navigation and fragment creation run only when the looper is
        // idled here.
        shadowMainLooper().idle();
    }

    @Test
    public void theRecordingLoopsAndAHistoryRowSeeksToItsCard() {
        PlayerView view = main.findViewById(R.id.plr);
        assertEquals(View.VISIBLE, view.getVisibility());
        Player player = view.getPlayer();
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        // Polls until the player is ready, up to the limit of 5000; the assertion after it fails
        // if the wait ended without readiness.
        DrillTest.settle(() -> player.getPlaybackState() == Player.STATE_READY, 5000);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        RecyclerView rows = main.findViewById(R.id.rec);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Child 2 is the row of the third card, whose count is 700, provided all three rows are
        // laid out.
        View row = rows.getChildAt(2);
        // The row's image arrives later, so the test waits for its drawable before clicking.
        DrillTest.settle(() -> ((ImageView) row.findViewById(R.id.item_image)).getDrawable() != null, 3000);
        assertNotNull(((ImageView) row.findViewById(R.id.item_image)).getDrawable());
        row.performClick();
        shadowMainLooper().idle();
        // The click seeks the player to the card's offset: 700 for the third card set up above.
        assertEquals(700, player.getCurrentPosition());
    }

    @Test
    public void saveCopiesTheRecordingToMoviesHrAndItsSnackbarOpensIt() throws Exception {
        // The first video of the gallery's (empty) collection.
        Uri saved = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Whatever the content resolver writes to that URI lands in copy, so the saved bytes can
        // be compared with the clip.
        shadowOf(main.getApplicationContext().getContentResolver()).registerOutputStream(saved, copy);
        main.findViewById(R.id.bar_first_frame).performClick();
        // The snackbar's action appears only once saving is done, so waiting for it orders the
        // checks below.
        DrillTest.settle(() -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null, 5000);
        // The first insert is the new media-store row; its values carry the display name and the
        // folder.
        ContentValues values = shadowOf(main.getApplicationContext().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("floorball-"));
        assertEquals("Movies/HR", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), copy.toByteArray());
        // The snackbar's action must start a view intent for the saved URI with a video type.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(saved, open.getData());
        assertEquals("video/*", open.getType());
    }

    @Test
    public void exitDeletesTheRecordingAndGoesBackToTheMainScreen() {
        // Exit is the second bar button; idling lets the navigation finish before the destination
        // is read.
        main.findViewById(R.id.bar_second_frame).performClick();
        shadowMainLooper().idle();
        assertEquals(R.id.vcMain, nav.getCurrentDestination().getId());
        // Nothing lies below vcMain on the back stack, so exit cleared the stack rather than
        // pushing onto it.
        assertFalse(nav.popBackStack());
        // Deletion can finish after navigation, hence the polled wait before the final check.
        DrillTest.settle(() -> !clip.exists(), 3000);
        assertFalse(clip.exists());
    }
}
