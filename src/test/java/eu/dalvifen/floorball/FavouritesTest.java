/*
 * Drives AMain's favourites screens under Robolectric against the real Room database. Each test
 * inserts FavEntity JSON rows directly, then checks list rows, navigation destinations, dialogs,
 * toasts, started intents and the stored JSON. Room, disk and query work runs on executors, so
 * settle alternates idling the main looper with waiting on each executor, and await polls a value
 * until it matches. PASS and OWN share the SHIFT tail; only OWN has a body.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.FavoriteViewModel;
import config.GameConfigSerializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The saved favourites (VCFav, VCFavInfo): list, action strip, details, delete, video link, share, start, by code. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * SHIFT closes the JSON object, so PASS and OWN are complete once joined with it. Each
     * therefore holds one shift with the single item "a".
     */
    static final String SHIFT = "\"shifts\":[{\"delay\":\"CFGInte2\",\"interval\":\"CFGTime30s\",\"items\":[\"a\"]}]}";
    static final String PASS = "{\"type\":\"CFGGamePasser\",\"title\":\"Pass\",\"remoteId\":\"PASS1\"," + SHIFT;
    /**
     * PASS has no body, which stored() prints as "null"; OWN's body is its video link.
     */
    static final String OWN = "{\"type\":\"CFGGameSymbols\",\"title\":\"Own\",\"remoteId\":\"OWN77\",\"body\":\"https://video.example/1\"," + SHIFT;

    AMain main;

    /**
     * Running before and after each test keeps a leftover singleton from entering or leaving it.
     */
    @Before
    @After
    public void freshDatabase() {
        MoreDatabase.INSTANCE = null;
        app.favorite.SymbolRepository.instance = null;
    }

    /** AMain with these FavEntity rows, on the favourites screen (main screen's button2). */
    void open(String... rows) throws Exception {
        main = Robolectric.buildActivity(AMain.class).setup().get();
        // Rows are inserted only after the activity is set up, because the database comes from its
        // application.
        insert(rows);
        main.findViewById(R.id.button2).performClick();
        settle();
    }

    void insert(String... rows) throws Exception {
        MoreDatabase db = ((Ap) main.getApplication()).getDatabase2();
        // The insert runs on the database executor, and get() blocks until the transaction
        // commits, rethrowing any failure wrapped.
        MoreDatabase.executor.submit(() -> db.runInTransaction(() -> {
            for (String row : rows) {
                db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO FavEntity (json) VALUES (?)", new Object[] {row});
            }
        })).get();
        settle();
    }

    /** Runs the main looper and waits for the database, disk and Room query executors, until all is quiet. */
    void settle() throws Exception {
        Ap ap = (Ap) main.getApplication();
        // Each round idles 500 ms of main time, then queues a marker on each executor and fails
        // unless it runs within 5 s. Four rounds let work that hops between the main thread and
        // the executors finish.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Executor executor : new Executor[] {MoreDatabase.executor, ap.getExecutors().diskIO, ap.getDatabase2().getQueryExecutor()}) {
                CountDownLatch done = new CountDownLatch(1);
                executor.execute(done::countDown);
                assertTrue(done.await(5, TimeUnit.SECONDS));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    androidx.fragment.app.Fragment screen() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    RecyclerView list() {
        // The favourites screen's root view is the RecyclerView itself.
        return (RecyclerView) screen().requireView();
    }

    View row(int position) {
        // Only works for positions whose holder is laid out; any other position has no holder.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    void click(int position, int id) throws Exception {
        (id == 0 ? row(position) : row(position).findViewById(id)).performClick();
        settle();
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(i);
            // Rows without a holder count as "?", and rows whose title is hidden (the action
            // strip) are skipped. With a strip open under row 0, three adapter items therefore
            // give two titles.
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.title);
            if (title == null || title.getVisibility() == View.VISIBLE) {
                titles.add(title == null ? "?" : title.getText().toString());
            }
        }
        return titles;
    }

    List<String> stored() {
        List<String> titles = new ArrayList<>();
        // Reads the table directly, ordered by id, bypassing the screen. Each row becomes
        // "title|body", and a null body appears as "null".
        try (Cursor c = MoreDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query("SELECT json FROM FavEntity ORDER BY id")) {
            while (c.moveToNext()) {
                app.favorite.FavInfo fav = GameConfigSerializer.parse(c.getString(0));
                titles.add(fav.title + "|" + fav.body);
            }
        }
        return titles;
    }

    /** Waits up to five seconds for the value to become the expected one (Room refreshes on its own threads). */
    <T> void await(T expected, java.util.function.Supplier<T> actual) throws Exception {
        // Polls up to 100 times, each with a 50 ms sleep and a settle, and then asserts once so
        // the failure shows the last value.
        for (int i = 0; i < 100 && !expected.equals(actual.get()); i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals(expected, actual.get());
    }

    static String note(File database) {
        try {
            // Reads note.PASS1 from the cloud file. Any failure, such as no file yet or a missing
            // key, returns null so await keeps polling.
            return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(database.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("note").getString("PASS1");
        } catch (Exception notYet) {
            return null;
        }
    }

    int destination() {
        return Navigation.findNavController(main, R.id.nav_host).getCurrentDestination().getId();
    }

    void menu(int id) throws Exception {
        shadowOf(main).clickMenuItem(id);
        settle();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void answer(int button) throws Exception {
        dialog().getButton(button).performClick();
        settle();
    }

    @Test
    public void listShowsEveryRowInIdOrderAndFollowsTheTable() throws Exception {
        // The second row has neither a code nor shifts, yet it still lists. OWN is then inserted
        // without reopening the screen, and the list follows the table.
        open(PASS, "{\"type\":\"CFGGamePasser\",\"title\":\"Second\"}");
        await(List.of("Pass", "Second"), this::titles);

        insert(OWN);
        await(List.of("Pass", "Second", "Own"), this::titles);
    }

    @Test
    public void tapOpensTheActionStripBelowTheRowAndTapClosesIt() throws Exception {
        open(PASS, OWN);
        click(0, 0);
        // Tapping row 0 inserts the strip at position 1, giving three adapter items.
        assertEquals(3, list().getAdapter().getItemCount());
        View strip = row(1);
        assertEquals(View.GONE, strip.findViewById(R.id.title).getVisibility());
        for (int id : new int[] {R.id.play, R.id.share, R.id.edit}) {
            assertEquals(View.VISIBLE, strip.findViewById(id).getVisibility());
        }
        // The strip belongs to PASS, which has no body, so its play button offers to add a video.
        assertEquals("Add video", ((TextView) strip.findViewById(R.id.play)).getText().toString());

        // Row 2 is OWN, pushed down by the strip. Tapping it closes the strip rather than opening
        // another, so the count drops back to 2.
        click(2, 0);
        await(List.of("Pass", "Own"), this::titles);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void detailsShowTheFavouriteAndEditsComeBackAsUpdate() throws Exception {
        open("{\"type\":\"CFGGamePasser\",\"title\":\"Local\",\"body\":\"Notes\"," + SHIFT, PASS);
        // Row 1 is PASS, whose code shows in the key field. The local row 0 has no code, so its
        // key layout stays hidden.
        click(1, R.id.actions);
        assertEquals(R.id.vcFavInfo, destination());
        assertEquals("PASS1", ((TextView) main.findViewById(R.id.key_edit)).getText().toString());
        assertTrue(main.findViewById(R.id.key_layout).isShown());
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();

        click(0, R.id.actions);
        assertEquals("Local", ((TextView) main.findViewById(R.id.title_edit)).getText().toString());
        assertEquals("Notes", ((TextView) main.findViewById(R.id.description_edit)).getText().toString());
        assertFalse(main.findViewById(R.id.key_layout).isShown());
        ((EditText) main.findViewById(R.id.title_edit)).setText("Renamed");
        ((EditText) main.findViewById(R.id.description_edit)).setText("New notes");
        // Saving returns to the list. The row is updated in place, and PASS keeps its null body.
        menu(R.id.action_select_config);

        assertEquals(R.id.vcFav, destination());
        await(List.of("Renamed", "Pass"), this::titles);
        await(List.of("Renamed|New notes", "Pass|null"), this::stored);
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheRow() throws Exception {
        open(PASS, OWN);
        click(0, R.id.actions);
        menu(R.id.action_delete);
        // No keeps the details screen open and the row in place. Yes deletes row 0 and returns to
        // the list, leaving OWN.
        assertEquals("Delete this favourite?", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.id.vcFavInfo, destination());
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        await(List.of("Pass", "Own"), this::titles);

        click(0, R.id.actions);
        menu(R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.vcFav, destination());
        await(List.of("Own"), this::titles);
        await(List.of("Own|https://video.example/1"), this::stored);
    }

    @Test
    public void playAsksForAVideoLinkThenOpensIt() throws Exception {
        open(OWN, PASS);
        // Opening the strip under PASS (row 1) puts its buttons at row 2. The link is over 600
        // characters long, so the full text is stored as PASS's body and the label becomes
        // "Video".
        click(1, 0);
        click(2, R.id.play);
        EditText input = findEditText(dialog().getWindow().getDecorView());
        String link = "https://video.example/2?t=" + "9".repeat(600);
        input.setText(link);
        answer(DialogInterface.BUTTON_POSITIVE);
        await(List.of("Own|https://video.example/1", "Pass|" + link), this::stored);
        assertEquals("Video", ((TextView) row(2).findViewById(R.id.play)).getText().toString());
        // The link is also written online under note/<code>, cut to 512 characters.
        File cloud = new File(new File(main.getFilesDir(), "cloud"), "database.json");
        await(link.substring(0, 512), () -> note(cloud));

        // Once a link is stored, play opens it with an ACTION_VIEW intent carrying the full link.
        click(2, R.id.play);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
    }

    @Test
    public void shareSendsTheTrainingCodeOfTheRowAboveTheStrip() throws Exception {
        open(PASS, OWN);
        // The strip under OWN holds the button with id edit, which shares OWN. The chooser wraps
        // the ACTION_SEND intent in EXTRA_INTENT.
        click(1, 0);
        click(2, R.id.edit);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("training code for My Floorball app:\nOWN77"));
        assertTrue(text, text.contains("video: https://video.example/1"));
    }

    @Test
    public void startOpensTheSymbolScreenOrThePreGameScreen() throws Exception {
        open(PASS, OWN);
        click(1, 0);
        // OWN is a symbols game, so it opens vcSym with its JSON as the "fav" argument. PASS opens
        // the camera page instead and becomes the saved current favourite.
        click(2, R.id.share);
        assertEquals(R.id.vcSym, destination());
        String fav = Navigation.findNavController(main, R.id.nav_host).getCurrentBackStackEntry().getArguments().getString("fav");
        assertEquals("Own", GameConfigSerializer.parse(fav).title);

        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        click(0, 0);
        click(1, R.id.share);
        assertEquals(R.id.cameraPage, destination());
        assertEquals("Pass", FavoriteViewModel.getFavorite(main).title);
    }

    @Test
    public void startRefusesAFavouriteWithoutMediaOrItems() throws Exception {
        // The first row has no shifts and is refused for lacking symbols. The second has a shift
        // without items: click(0, 0) closes the open strip and click(1, 0) opens the one under
        // "Half" at row 2, which is refused as incomplete.
        open("{\"type\":\"CFGGameSymbols\",\"title\":\"Empty\"}",
                "{\"type\":\"CFGGamePasser\",\"title\":\"Half\",\"shifts\":[{\"delay\":\"CFGInte2\",\"interval\":\"CFGTime30s\"}]}");
        click(0, 0);
        click(1, R.id.share);
        assertEquals("This favourite has no symbols", ShadowToast.getTextOfLatestToast());
        click(0, 0);
        click(1, 0);
        click(2, R.id.share);
        assertEquals("This favourite is not set up completely", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.vcFav, destination());
    }

    @Test
    public void newFavouriteByCodeOpensImportModeFromMenuAndLink() throws Exception {
        open(PASS);
        // Import mode shows only the key field and hides the title and action button.
        menu(R.id.action_new_fav);
        assertEquals(R.id.vcFavInfo, destination());
        assertTrue(main.findViewById(R.id.key_edit).isShown());
        assertFalse(main.findViewById(R.id.title_edit).isShown());
        assertFalse(main.findViewById(R.id.action_button).isShown());

        // A deep link with a code also opens the details screen in new mode, with the code already
        // filled in.
        link("ABC123");
        assertEquals(R.id.vcFavInfo, destination());
        assertEquals("ABC123", ((TextView) main.findViewById(R.id.key_edit)).getText().toString());
        assertTrue(((VCFavInfo) screen()).isNew);

        // A link opened while the app runs reaches it as a new intent.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://XYZ789")));
        // The running activity's reaction to the new intent is read back as the next started
        // activity and built again.
        main = Robolectric.buildActivity(AMain.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("XYZ789", ((TextView) main.findViewById(R.id.key_edit)).getText().toString());
    }

    /** Opens floorball://CODE as Android does: AMain builds the deep link, whose intent starts AMain again. */
    void link(String code) throws Exception {
        // AMain is built twice: once with the view intent, then with the intent that start
        // started.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://" + code));
        main = Robolectric.buildActivity(AMain.class, link).setup().get();
        settle();
        main = Robolectric.buildActivity(AMain.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
    }

    @Test
    public void favouriteKeptFromALinkJoinsTheList() throws Exception {
        open(PASS);
        link("SHARED9");
        // The download ends as DownloadCallback does: the fetched favourite becomes the screen's and is shown.
        var fetched = ((VCFavInfo) screen()).viewModel;
        // The screen's config is set, then posted on its error LiveData, which the screen observes
        // as a finished download.
        fetched.config = GameConfigSerializer.parse("{\"type\":\"CFGGamePasser\",\"title\":\"Shared\",\"remoteId\":\"SHARED9\"," + SHIFT);
        fetched.error.postValue(fetched.config);
        settle();
        menu(R.id.action_select_config);
        // The screen leaves from the symbol repository's own thread.
        await(R.id.vcMain, this::destination);

        main.findViewById(R.id.button2).performClick();
        settle();
        await(List.of("Pass", "Shared"), this::titles);
        // The kept favourite is stored with an empty body, unlike PASS's null.
        await(List.of("Pass|null", "Shared|"), this::stored);
    }

    @Test
    public void emptyTitleOrCodeIsRefused() throws Exception {
        open("{\"type\":\"CFGGamePasser\",\"title\":\"Local\"," + SHIFT);
        click(0, R.id.actions);
        ((EditText) main.findViewById(R.id.title_edit)).setText("");
        // An empty title is refused with a toast, and the details screen stays open.
        main.findViewById(R.id.action_button).performClick();
        settle();
        assertEquals("Empty name", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.vcFavInfo, destination());

        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        menu(R.id.action_new_fav);
        // Saving a new favourite without a code is refused before any load begins, so progress
        // stays null.
        menu(R.id.action_save_fav);
        assertEquals("Enter the training code first", ShadowToast.getTextOfLatestToast());
        assertNull(((VCFavInfo) screen()).viewModel.progress.getValue());
    }

    static EditText findEditText(View view) {
        // Searches depth-first in child order and returns the first EditText it finds, or null if
        // there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
