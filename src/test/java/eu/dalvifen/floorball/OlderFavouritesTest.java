/*
 * Robolectric tests of VCFavorite, the list of saved favourites, and VCFavoriteInfo, which edits,
 * deletes or fetches one favourite. Each test sets floorball.cloud.dir to a temporary folder and
 * resets MoreDatabase.INSTANCE. It stores favourites through FavoriteStore on
 * MoreDatabase.executor and then opens the list. The list starts VCFavoriteInfo for a result: info
 * builds that activity from the recorded intent, and answer hands its result code and intent back
 * to the list. After that, await polls until the list's titles and the stored rows match. settle
 * interleaves the database executor with main-looper idling because work crosses between the two.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;
import remote.RemoteDatabase;
import share.FavoriteSharing;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The older favourites screen VCFavorite, started by name, and its favourite screen VCFavoriteInfo. */
@RunWith(RobolectricTestRunner.class)
public class OlderFavouritesTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, and setUp passes its
     * path to the app.
     */
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();
    /**
     * Kept so tests can pause, stop or recreate the activity.
     */
    ActivityController<VCFavorite> controller;
    VCFavorite screen;

    @Before
    public void setUp() {
        System.setProperty("floorball.cloud.dir", cloud.getRoot().getPath());
        // Reset on both sides of every test, so a test never starts with the instance left by
        // another.
        MoreDatabase.INSTANCE = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("floorball.cloud.dir");
        MoreDatabase.INSTANCE = null;
        // The view-model factory keeps the first application it is given (VCFavoriteInfo's model
        // makes it): later tests' view models must get their own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }

    /**
     * Builds a favourite with one symbol, CFGInte2 and CFGTime30s. Code and video may be null or
     * empty to exercise those cases.
     */
    static Favorite fav(String name, GameType type, String code, String video) {
        Favorite fav = new Favorite();
        fav.description = name;
        fav.configType = type;
        fav.code = code;
        fav.videoUrl = video;
        fav.symbols.add("icon01");
        fav.intensity = InteractionType.CFGInte2;
        fav.duration = TimeLimit.CFGTime30s;
        return fav;
    }

    /** Keeps the favourites in the app's favourite table, as the current screens do. */
    void keep(Favorite... favs) throws Exception {
        FavoriteStore store = new FavoriteStore(RuntimeEnvironment.getApplication());
        for (Favorite fav : favs) {
            // Each add runs on the database executor and is awaited, so the rows exist before the
            // screen opens.
            MoreDatabase.executor.submit(() -> store.add(fav)).get();
            // The short pause spaces the adds out in time. The tests expect the list in the order
            // the favourites are given here.
            Thread.sleep(2);
        }
    }

    /** The kept favourites: name|code|video link. */
    List<String> stored() {
        List<String> rows = new ArrayList<>();
        FavoriteStore store = new FavoriteStore(RuntimeEnvironment.getApplication());
        try {
            // load also runs on the executor and is awaited.
            for (Favorite fav : MoreDatabase.executor.submit(store::load).get()) {
                rows.add(fav.description + "|" + fav.code + "|" + fav.videoUrl);
            }
        } catch (Exception e) {
            // Wrapped so this helper fits a Supplier in await, which cannot throw checked
            // exceptions.
            throw new AssertionError(e);
        }
        return rows;
    }

    void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(VCFavorite.class, intent).setup();
        screen = controller.get();
        settle();
    }

    void open() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), VCFavorite.class));
    }

    /** Lets the database, the screen's worker and the cloud stand-in answer on the main thread. */
    static void settle() throws Exception {
        // Four rounds. The empty task waits for everything queued before it on the executor, the
        // sleep lets other workers post, and 500 ms of looper time then runs what they posted,
        // including delayed messages.
        for (int i = 0; i < 4; i++) {
            MoreDatabase.executor.submit(() -> { }).get();
            Thread.sleep(20);
            shadowMainLooper().idleFor(Duration.ofMillis(500));
        }
    }

    static <T> void await(T expected, Supplier<T> actual) throws Exception {
        // Polls up to fifty settles, then asserts once more so that a mismatch reports both
        // values.
        for (int i = 0; i < 50 && !expected.equals(actual.get()); i++) {
            settle();
        }
        assertEquals(expected, actual.get());
    }

    RecyclerView list() {
        return screen.findViewById(R.id.a_fav_list);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            TextView title = list().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            // A row whose title is hidden is recorded as -, which is how an open action row shows
            // up in titles.
            titles.add(title.getVisibility() == View.VISIBLE ? title.getText().toString() : "-");
        }
        return titles;
    }

    void tap(int row, int id) throws Exception {
        View view = list().findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? view : view.findViewById(id)).performClick();
        settle();
    }

    IntentForResult started() {
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** VCFavoriteInfo as VCFavorite started it; its answer goes back to VCFavorite. */
    VCFavoriteInfo info() throws Exception {
        IntentForResult request = started();
        // Every path tested here starts VCFavoriteInfo with request code 15.
        assertEquals(15, request.requestCode);
        VCFavoriteInfo info = Robolectric.buildActivity(VCFavoriteInfo.class, request.intent).setup().get();
        settle();
        return info;
    }

    void answer(VCFavoriteInfo info) throws Exception {
        // The info screen must have finished before its result is delivered.
        assertTrue(info.isFinishing());
        // receiveResult hands the info screen's code and intent to VCFavorite, as onActivityResult
        // would receive them.
        shadowOf(screen).receiveResult(new Intent(screen, VCFavoriteInfo.class), shadowOf(info).getResultCode(),
                shadowOf(info).getResultIntent());
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedFavourites() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "S1", null));
        open();
        assertEquals(Arrays.asList("Pass", "Own"), titles());
    }

    @Test
    public void menuAndLinkOpenANewFavouriteByItsCode() throws Exception {
        open();
        // The add menu starts VCFavoriteInfo flagged as new, with an empty code.
        shadowOf(screen).clickMenuItem(R.id.menu_add);
        IntentForResult request = started();
        assertEquals(VCFavoriteInfo.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("fav_new", false));
        assertEquals(Arrays.asList(15, ""), Arrays.asList(request.requestCode, Favorite.fromIntent(request.intent).code));

        open(new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://Code9")));
        VCFavoriteInfo info = info();
        assertEquals("Code9", text(info, R.id.key_edit));
        assertFalse(info.findViewById(R.id.title_edit).isShown());
    }

    @Test
    public void editSavesTheNameAndLink() throws Exception {
        // The second favourite has an empty code, so its info screen shows the name field and
        // hides the code field, the reverse of the link case.
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "", null));
        open();
        tap(1, R.id.actions);
        VCFavoriteInfo info = info();
        assertEquals("Own", text(info, R.id.title_edit));
        assertFalse(info.findViewById(R.id.key_edit).isShown());
        ((TextView) info.findViewById(R.id.title_edit)).setText("Mine");
        ((TextView) info.findViewById(R.id.description_edit)).setText("https://video.example/2");
        shadowOf(info).clickMenuItem(R.id.action_save_fav);
        // Saving finishes the info screen with result code 148.
        assertEquals(148, shadowOf(info).getResultCode());
        answer(info);
        // The renamed row updates in place, and the store keeps the new name and link, with the
        // empty code kept as an empty string.
        await(Arrays.asList("Pass", "Mine"), this::titles);
        await(Arrays.asList("Pass|P1|null", "Mine||https://video.example/2"), this::stored);
    }

    @Test
    public void deleteRemovesTheFavourite() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "S1", null));
        open();
        tap(0, R.id.actions);
        VCFavoriteInfo info = info();
        // Row 0 is Pass, so its info screen shows code P1.
        assertEquals("P1", text(info, R.id.key_edit));
        delete(info);
        await(Arrays.asList("Own"), this::titles);
        await(Arrays.asList("Own|S1|null"), this::stored);
    }

    @Test
    public void linkFetchesTheSharedFavouriteAndKeepsIt() throws Exception {
        // upload returns the share code. The shared favourite is not added to the local table,
        // which holds only Pass until the fetch.
        String code = FavoriteSharing.upload(fav("Shared", GameType.CFGGameSymbols, null, "https://video.example/3").toInfo(), null);
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null));
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://" + code)));
        // Peeked rather than taken, so info() can still consume the intent. The id is compared
        // with the fetched favourite's id below.
        long id = Favorite.fromIntent(shadowOf(screen).peekNextStartedActivityForResult().intent).id;
        VCFavoriteInfo info = info();
        // The fetch answers asynchronously, so finishing is polled.
        await(true, info::isFinishing);
        Favorite fetched = Favorite.fromIntent(shadowOf(info).getResultIntent());
        // A fetched favourite comes back with code 307, not cancelled, and with the id it was sent
        // with.
        assertEquals(Arrays.asList(307, false, id), Arrays.asList(shadowOf(info).getResultCode(),
                shadowOf(info).getResultIntent().getBooleanExtra("fav_cancel", true), fetched.id));
        answer(info);
        await(Arrays.asList("Pass", "Shared"), this::titles);
        await(Arrays.asList("Pass|P1|null", "Shared|" + code + "|https://video.example/3"), this::stored);
    }

    @Test
    public void unknownOrEmptyCodeIsRefusedAndLeavingCancels() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null));
        open();
        shadowOf(screen).clickMenuItem(R.id.menu_add);
        VCFavoriteInfo info = info();
        // Saving with an empty code shows the need-name toast.
        shadowOf(info).clickMenuItem(R.id.action_save_fav);
        assertEquals(info.getString(R.string.vc_fav_info_err_need_name), ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.key_edit)).setText("nobody");
        shadowOf(info).clickMenuItem(R.id.action_save_fav);
        await(info.getString(R.string.share_unknown_name), ShadowToast::getTextOfLatestToast);
        assertFalse(info.isFinishing());
        // Finishing without saving sets fav_cancel, and the list and the store stay unchanged.
        info.finish();
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("fav_cancel", false));
        answer(info);
        assertEquals(Arrays.asList("Pass"), titles());
        assertEquals(1, stored().size());
    }

    @Test
    public void resultBeforeTheListHasLoadedIsAppliedOnceItHas() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null));
        Intent result = new Intent().putExtra("fav_cancel", false);
        fav("Shared", GameType.CFGGamePasser, "S9", null).addToIntent(result);
        CountDownLatch hold = new CountDownLatch(1);
        // Blocks the database executor for up to five seconds, so the list cannot load before the
        // result arrives.
        MoreDatabase.executor.submit(() -> hold.await(5, TimeUnit.SECONDS));
        try {
            screen = Robolectric.buildActivity(VCFavorite.class).setup().get();
            shadowOf(screen).clickMenuItem(R.id.menu_add);
            // The result arrives while the executor is blocked. Once the executor is released, the
            // list must still add the favourite.
            shadowOf(screen).receiveResult(started().intent, 307, result);
        } finally {
            // Released in finally, so a failure above cannot leave the executor blocked.
            hold.countDown();
        }
        await(Arrays.asList("Pass", "Shared"), this::titles);
        await(Arrays.asList("Pass|P1|null", "Shared|S9|null"), this::stored);
    }

    @Test
    public void playStartsTheGameScreenAndTheListFinishes() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "S1", null));
        open();
        // Tapping a row opens an action row beneath it, so Own's actions sit at index 2.
        tap(1, 0);
        tap(2, R.id.share);
        Intent symbol = shadowOf(screen).getNextStartedActivity();
        // A symbols favourite plays in VCSymbol.
        assertEquals(VCSymbol.class.getName(), symbol.getComponent().getClassName());
        assertEquals("Own", Favorite.fromIntent(symbol).description);
        // Tapping the action row closes it. Pass at row 0 is then opened, and its actions sit at
        // row 1.
        tap(2, 0);
        tap(0, 0);
        tap(1, R.id.share);
        Intent begin = shadowOf(screen).getNextStartedActivity();
        // A Passer favourite plays in VCPlayBegin.
        assertEquals(VCPlayBegin.class.getName(), begin.getComponent().getClassName());
        assertEquals("Pass", Favorite.fromIntent(begin).description);
        // Stopping the list after it has started a game finishes it.
        controller.pause().stop();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoOpensTheLinkOrAsksForOneAndKeepsIt() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "S1", "https://video.example/1"));
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for the video link so the VIEW intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, browser);
        open();
        tap(1, 0);
        // A favourite with a link shows Video on its play button.
        assertEquals("Video", ((TextView) list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.play)).getText());
        tap(2, R.id.play);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, browse.getData()), Arrays.asList(view.getAction(), view.getData()));

        tap(2, 0);
        tap(0, 0);
        // Pass has no link, so play asks for one in a dialog.
        tap(1, R.id.play);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.a_fav_video_add),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        FavouritesTest.findEditText(dialog.getWindow().getDecorView()).setText("https://video.example/2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The entered link is stored with Pass, and Own keeps its own link.
        await(Arrays.asList("Pass|P1|https://video.example/2", "Own|S1|https://video.example/1"), this::stored);
        String[] note = new String[1];
        // The link is also written remotely under note, keyed by the favourite's code P1. A
        // single-value listener reads it back.
        RemoteDatabase.getInstance().getReference().child("note").child("P1").addListenerForSingleValueEvent(new remote.ValueListener() {
            @Override
            public void onDataChange(remote.RemoteSnapshot snapshot) {
                note[0] = (String) snapshot.getValue();
            }

            @Override
            public void onCancelled(remote.RemoteError error) {
            }
        });
        await("https://video.example/2", () -> note[0]);
    }

    @Test
    public void shareSendsTheCodeAndVideoLink() throws Exception {
        keep(fav("Pass", GameType.CFGGamePasser, "P1", null), fav("Own", GameType.CFGGameSymbols, "S1", "https://video.example/1"));
        open();
        tap(1, 0);
        tap(2, R.id.edit);
        // The started intent is a chooser, and the SEND intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text puts the code and the video link into fixed lines of a message.
        assertEquals("Your friend have sent you training code for My Floorball app:\nS1"
                        + "\nLearn more about workout in video: https://video.example/1"
                        + "\nLearn more and download for free : http://training-app.example",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Rows below the open action row are one further down: edit and delete find the right favourite. */
    @Test
    public void rowsAllowForTheOpenActionRow() throws Exception {
        keep(fav("A", GameType.CFGGamePasser, "A1", null), fav("B", GameType.CFGGamePasser, "B1", null),
                fav("C", GameType.CFGGamePasser, "C1", null), fav("D", GameType.CFGGamePasser, "D1", null));
        open();
        tap(0, 0);
        // With A's action row open, B, C and D each sit one index lower, so index 3 is C.
        assertEquals(Arrays.asList("A", "-", "B", "C", "D"), titles());
        tap(3, R.id.actions);
        VCFavoriteInfo info = info();
        assertEquals("C", text(info, R.id.title_edit));
        delete(info);
        // Deleting C leaves A's action row open.
        await(Arrays.asList("A", "-", "B", "D"), this::titles);
        // Index 0 is A, and deleting it also removes its action row.
        tap(0, R.id.actions);
        delete(info());
        await(Arrays.asList("B", "D"), this::titles);
        // Opens B's row. Deleting B at index 0 then leaves D with the action row that follows it.
        tap(1, 0);
        tap(0, R.id.actions);
        delete(info());
        await(Arrays.asList("D", "-"), this::titles);
        await(Arrays.asList("D|D1|null"), this::stored);
    }

    @Test
    public void openActionRowComesBackAfterRecreation() throws Exception {
        keep(fav("A", GameType.CFGGamePasser, "A1", null), fav("B", GameType.CFGGamePasser, "B1", null));
        open();
        tap(0, 0);
        // recreate destroys and rebuilds the activity, and the action row must reopen under the
        // same favourite.
        screen = controller.recreate().get();
        settle();
        assertEquals(Arrays.asList("A", "-", "B"), titles());
    }

    void delete(VCFavoriteInfo info) throws Exception {
        // Delete asks for confirmation. After confirming, the info screen finishes with result
        // code 237.
        shadowOf(info).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(237, shadowOf(info).getResultCode());
        answer(info);
    }
}
