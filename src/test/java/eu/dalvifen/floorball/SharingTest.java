/*
 * Exercises sharing of favourites through the app's UI in Robolectric. That covers uploading under
 * a name, fetching by name or by code, and adding games from the pre-game and review screens. The
 * cloud database and file store work under a temporary folder named by the floorball.cloud.dir
 * system property, which setUp sets before the activity starts and tearDown clears. Tests seed
 * state with SQL on the app database and with direct FavoriteSharing.upload calls, then drive the
 * UI with click, menu, fetch and answer. Each of those helpers calls settle so main-thread and
 * background work finish before anything is asserted.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.favorite.FavInfo;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.SymbolRepository;
import app.favorite.TimeLimit;
import config.GameConfigSerializer;
import remote.RemoteDatabase;
import share.FavoriteSharing;

/** Sharing favourites online through the local stand-ins of the cloud database and file store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadingSoundPool.class)
public class SharingTest {
    /**
     * A new folder for each test, so shared data from one test never reaches another.
     */
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();
    private AMain main;

    @Before
    public void setUp() {
        // Set before the activity starts, so the cloud classes read this test's folder.
        System.setProperty("floorball.cloud.dir", cloud.getRoot().getPath());
        // A fresh database for this test's application, made at once so nothing left running can open another.
        MoreDatabase.INSTANCE = MoreDatabase.buildDatabase(RuntimeEnvironment.getApplication());
        // Drops the cached repository so it is rebuilt against this test's database.
        SymbolRepository.instance = null;
        main = Robolectric.buildActivity(AMain.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Lets queued background work finish before the database closes, so no pending task runs
        // against a closed database.
        settle();
        MoreDatabase.INSTANCE.close();
        System.clearProperty("floorball.cloud.dir");
    }

    /** A saved favourite with an own symbol goes online with its files; it shows its code, its row is updated. */
    @Test
    public void sharesSavedFavouriteWithItsCode() throws Exception {
        File symbols = new File(main.getFilesDir(), "add_symbol");
        symbols.mkdirs();
        Files.write(new File(symbols, "s1.m4a").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(symbols, "s1.jpg").toPath(), new byte[]{4, 5, 6});
        // The UserSymbol row ties id own1 to the two files written above; the favourite below
        // lists own1 among its symbols.
        sql("INSERT INTO UserSymbol(id, audio, image) VALUES ('own1', 's1.m4a', 's1.jpg')");
        sql("INSERT INTO FavEntity(json) VALUES (?)", GameConfigSerializer.serialize(game("B", "icon01", "own1"), false));
        click(R.id.button2);
        click(R.id.actions);
        click(R.id.action_button);
        // After sharing, the code field must be shown and must equal what fetching the name B
        // returns.
        String code = text(R.id.key_edit);
        assertTrue(main.findViewById(R.id.key_edit).isShown());
        assertEquals(code, idOf("B"));
        // Uploaded files are named by the symbol id, not by the local file name: s1.m4a is stored
        // as own1.m4a under storage/favorite/<code>.
        File shared = new File(cloud.getRoot(), "storage/favorite/" + code);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(shared, "own1.m4a").toPath()));
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(new File(shared, "own1.jpg").toPath()));
        main.getOnBackPressedDispatcher().onBackPressed();
        // After going back and settling, exactly one row remains, holding the code as remoteId and
        // marked synced. Sharing therefore updated the row in place rather than adding one.
        settle();
        List<String> rows = column("SELECT json FROM FavEntity");
        assertEquals(1, rows.size());
        FavInfo row = GameConfigSerializer.parse(rows.get(0));
        assertEquals(code, row.remoteId);
        assertTrue(row.synced);
    }

    /** Sharing's refusals: an empty name, and a name someone else shares already. */
    @Test
    public void sharingNeedsAFreeName() throws Exception {
        // Takes the name A online first, so the later try with A is refused.
        FavoriteSharing.upload(game("A", "icon01"), null);
        // A stored favourite with an empty title, the first refusal case.
        sql("INSERT INTO FavEntity(json) VALUES (?)", GameConfigSerializer.serialize(game("", "icon02"), false));
        click(R.id.button2);
        click(R.id.actions);
        click(R.id.action_button);
        assertEquals("Empty name", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.title_edit)).setText("A");
        // Retried with the taken name A; the code field stays hidden because nothing was shared.
        click(R.id.action_button);
        assertEquals(main.getString(R.string.share_name_taken), ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.key_edit).isShown());
    }

    /** What an earlier run shared is fetched by its name, then by its code, and kept; its own symbol is stored once. */
    @Test
    public void fetchesSharedFavouriteAndKeepsIt() throws Exception {
        // The returned code names the folder; the own symbol's files are placed there directly
        // below.
        String code = FavoriteSharing.upload(game("B", "icon01", "own1"), null);
        File shared = new File(cloud.getRoot(), "storage/favorite/" + code);
        shared.mkdirs();
        Files.write(new File(shared, "own1.m4a").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(shared, "own1.jpg").toPath(), new byte[]{4, 5, 6});
        // A later run: the stand-ins read the folder afresh.
        System.setProperty("floorball.cloud.dir", cloud.newFolder().getPath());
        // getInstance runs once while the property names an empty new folder; then the property is
        // restored to the root.
        RemoteDatabase.getInstance();
        System.setProperty("floorball.cloud.dir", cloud.getRoot().getPath());
        click(R.id.button2);
        // Fetched twice, first by the name B and then by its code. Both show the same title and
        // code, and each is kept with action_select_config, giving two rows.
        for (String name : new String[]{"B", code}) {
            fetch(name);
            assertEquals("B", text(R.id.title_edit));
            assertEquals(code, text(R.id.key_edit));
            menu(R.id.action_select_config);
        }
        List<String> kept = column("SELECT json FROM FavEntity");
        List<String> symbol = column("SELECT id FROM UserSymbol");
        assertEquals(2, kept.size());
        // Two kept favourites but one UserSymbol row: the second fetch reuses the symbol stored by
        // the first.
        assertEquals(1, symbol.size());
        for (String json : kept) {
            FavInfo fav = GameConfigSerializer.parse(json);
            assertEquals(code, fav.remoteId);
            // Each favourite's symbols are icon01 followed by the id of that single stored
            // UserSymbol row.
            assertEquals(new LinkedHashSet<>(Arrays.asList("icon01", symbol.get(0))), fav.items.get(0).items);
        }
        // The downloaded audio is stored under add_symbol with the uploaded bytes.
        File audio = new File(main.getFilesDir(), "add_symbol/" + column("SELECT audio FROM UserSymbol").get(0));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(audio.toPath()));
        String database = new String(Files.readAllBytes(new File(cloud.getRoot(), "database.json").toPath()), StandardCharsets.UTF_8);
        // Fetching records an entry for the code under log in database.json.
        assertTrue(database.contains("\"log\":{\"" + code + "\":{"));
    }

    /** Fetching's rules: an unknown name, or missing files of an own symbol, show the error; the older stored forms are read. */
    @Test
    public void fetchReadsOlderFormsAndReportsUnknownNames() throws Exception {
        Map<String, Object> shifts = new HashMap<>();
        shifts.put("game", GameType.CFGGameFloor_Passer.value);
        // The first older form keeps its shifts as Base64 JSON under shift, beside name and note.
        shifts.put("shift", Base64.encodeToString(
                "[{\"delay\":\"CFGInte3\",\"interval\":\"CFGTime45s\",\"items\":[\"icon05\"]}]".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        shifts.put("name", "Shifts");
        shifts.put("note", "old");
        Map<String, Object> fields = new HashMap<>();
        fields.put("game", GameType.CFGGameFloor_Passer.value);
        fields.put("interval", InteractionType.CFGInte4.value);
        fields.put("time", TimeLimit.CFGTime60s.value);
        // The second older form uses flat fields. unknown is not kept on reading, so only icon07
        // remains.
        fields.put("symb", Arrays.asList("icon07", "unknown"));
        fields.put("name", "Fields");
        // Written straight under floorball/, bypassing upload, so the reader meets the older forms
        // as stored.
        RemoteDatabase.getInstance().getReference().child("floorball/old1").setValue(shifts, null, null);
        RemoteDatabase.getInstance().getReference().child("floorball/old2").setValue(fields, null, null);
        // Lost lists own9, whose files are never placed in the file store, so fetching it fails.
        FavoriteSharing.upload(game("Lost", "own9"), null);
        click(R.id.button2);
        fetch("nobody");
        assertEquals(main.getString(R.string.share_unknown_name), ShadowToast.getTextOfLatestToast());
        fetch("Lost");
        assertEquals(main.getString(R.string.share_files_download_failed), ShadowToast.getTextOfLatestToast());
        // The failed fetch opens no editor, so title_edit is not shown.
        assertFalse(main.findViewById(R.id.title_edit).isShown());
        // old1 is fetched by its key, while the second record is fetched by its name Fields.
        fetch("old1");
        assertEquals("Shifts", text(R.id.title_edit));
        assertEquals("old", text(R.id.description_edit));
        menu(R.id.action_select_config);
        fetch("Fields");
        menu(R.id.action_select_config);
        List<String> kept = column("SELECT json FROM FavEntity");
        ShiftConfig first = GameConfigSerializer.parse(kept.get(0)).items.get(0);
        ShiftConfig second = GameConfigSerializer.parse(kept.get(1)).items.get(0);
        assertEquals(Arrays.asList(InteractionType.CFGInte3, TimeLimit.CFGTime45s, new LinkedHashSet<>(Arrays.asList("icon05"))),
                Arrays.asList(first.delay, first.interval, first.items));
        // In the flat form, interval becomes the shift's delay and time becomes its interval.
        // Items are compared as sets.
        assertEquals(Arrays.asList(InteractionType.CFGInte4, TimeLimit.CFGTime60s, new LinkedHashSet<>(Arrays.asList("icon07"))),
                Arrays.asList(second.delay, second.interval, new LinkedHashSet<>(second.items)));
    }

    /** Sharing from the pre-game screen: empty, taken (asked again), then a free name shares and keeps the game. */
    @Test
    public void addsGameFromBeginUnderAFreeName() throws Exception {
        // C is taken before the screen asks for a name.
        FavoriteSharing.upload(game("C", "icon01"), null);
        openBegin();
        click(R.id.doneButton);
        answer("");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        // The empty answer closed the dialog, so done is pressed again. A taken name instead
        // re-asks in a new dialog, which answer("D") fills without another press.
        click(R.id.doneButton);
        answer("C");
        assertEquals("C" + main.getString(R.string.fav_name_taken_suffix), message());
        answer("D");
        // A selected done button marks that the game was kept.
        assertTrue(main.findViewById(R.id.doneButton).isSelected());
        assertKept("D");
    }

    /** Sharing from the review screen after a drill: empty, taken (asked again), then a free name. */
    @Test
    public void addsPlayedGameFromReview() throws Exception {
        FavoriteSharing.upload(game("C", "icon01"), null);
        openBegin();
        // Records a drill and stops it to reach the review screen, whose third bar button asks for
        // a name.
        click(R.id.recFab);
        click(R.id.stop_button);
        click(R.id.bar_third_frame);
        answer("");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        click(R.id.bar_third_frame);
        answer("C");
        assertEquals("C" + main.getString(R.string.fav_name_taken_suffix), message());
        answer("E");
        assertTrue(main.findViewById(R.id.bar_secondary_image).isSelected());
        assertKept("E");
    }

    /**
     * Builds a favourite of type CFGGameSymbols with one shift (delay CFGInte2, interval
     * CFGTime30s) whose symbols keep the given order.
     */
    private static FavInfo game(String title, String... symbols) {
        FavInfo fav = new FavInfo();
        fav.type = GameType.CFGGameSymbols;
        fav.title = title;
        ShiftConfig shift = new ShiftConfig();
        shift.delay = InteractionType.CFGInte2;
        shift.interval = TimeLimit.CFGTime30s;
        shift.items = new LinkedHashSet<>(Arrays.asList(symbols));
        fav.items = Arrays.asList(shift);
        return fav;
    }

    /**
     * Picks the third row of the type list shown by the nav host's primary fragment, then presses
     * action_save.
     */
    private void openBegin() throws Exception {
        click(R.id.button0);
        RecyclerView types = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        types.getChildAt(2).performClick();
        settle();
        menu(R.id.action_save);
    }

    /**
     * Expects exactly one stored favourite, with the given title, the code that fetching the name
     * returns, and synced true.
     */
    private void assertKept(String name) throws Exception {
        String code = idOf(name);
        List<String> rows = column("SELECT json FROM FavEntity");
        assertEquals(1, rows.size());
        FavInfo row = GameConfigSerializer.parse(rows.get(0));
        assertEquals(Arrays.asList(name, code, true), Arrays.asList(row.title, row.remoteId, row.synced));
    }

    /**
     * Opens the new-favourite editor only when key_edit is not already on screen, so repeated
     * fetches reuse the open editor.
     */
    private void fetch(String name) throws Exception {
        if (main.findViewById(R.id.key_edit) == null) {
            menu(R.id.action_new_fav);
        }
        ((TextView) main.findViewById(R.id.key_edit)).setText(name);
        menu(R.id.action_save_fav);
    }

    /**
     * A one-slot array carries the result out of the callback. If the callback never runs, the
     * result is null.
     */
    private String idOf(String name) throws Exception {
        String[] id = new String[1];
        FavoriteSharing.fetch(name, (key, found, error) -> id[0] = found);
        settle();
        return id[0];
    }

    private void answer(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Walks the dialog's views breadth-first: children are appended while the list is read,
        // and every EditText found gets the text.
        List<View> views = new ArrayList<>(Arrays.asList(dialog.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof EditText) {
                ((EditText) views.get(i)).setText(text);
            } else if (views.get(i) instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) views.get(i)).getChildCount(); k++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(k));
                }
            }
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's result can post more work, so the test settles before returning.
        settle();
    }

    private String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        main.findViewById(id).performClick();
        settle();
    }

    private void menu(int id) throws Exception {
        shadowOf(main).clickMenuItem(id);
        settle();
    }

    /**
     * Writes through the app's own database helper, so the rows are visible to the screens under
     * test.
     */
    private void sql(String statement, Object... args) {
        ((Ap) main.getApplication()).getDatabase2().getOpenHelper().getWritableDatabase().execSQL(statement, args);
    }

    /**
     * Reads the first column of each row as a string; try-with-resources closes the cursor.
     */
    private List<String> column(String query) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = ((Ap) main.getApplication()).getDatabase2().getOpenHelper().getWritableDatabase().query(query)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Lets the main thread and the background work (database, cloud stand-ins) run until all is quiet. */
    private void settle() throws Exception {
        // The disk executor is cast to ExecutorService so an empty task can be submitted and
        // awaited.
        ExecutorService disk = (ExecutorService) ((Ap) main.getApplication()).getExecutors().diskIO;
        // Stops after 25 rounds in a row that begin with an idle main looper, or after 1000
        // rounds. With the 10 sleep per round, the bound is at least 10 seconds.
        for (int quiet = 0, round = 0; quiet < 25 && round < 1000; round++) {
            quiet = shadowMainLooper().isIdle() ? quiet + 1 : 0;
            shadowMainLooper().idle();
            // Waiting on an empty submitted task lets work queued on each executor run before the
            // next round.
            MoreDatabase.executor.submit(() -> { }).get();
            disk.submit(() -> { }).get();
            Thread.sleep(10);
        }
    }
}
