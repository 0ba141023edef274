/*
 * Drives the real AMain activity under Robolectric with the main looper paused, so main-thread
 * time moves only when the test idles it, while the camera, picture, player and save threads run
 * in real time. The run and settle helpers interleave the two clocks. Each test saves a favourite,
 * navigates to the camera page and then checks views, shared preferences, view models and the
 * recorder's state as the drill counts down, shows cards, pauses, takes breaks and ends.
 * LoadingSoundPool shadows the sound pool, so played resources and paths can be queried.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.favorite.*;
import video.ActiveResult;
import video.PausedResult;
import video.RecordingResult;

/** The pre-game screen, the drill, its recording and the voice modes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadingSoundPool.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrillTest {
    private AMain main;
    private NavController nav;

    @Before
    public void reset() {
        // These static singletons would otherwise keep the database and repository built for an
        // earlier test's application.
        MoreDatabase.INSTANCE = null;
        SymbolRepository.instance = null;
        // The factory of AndroidViewModels keeps the first test's application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // The flag is static and would otherwise carry over from any test that set it.
        Card.debugMode = false;
    }

    /** Opens the pre-game screen with fav as the current game (null: none), as VCConfig and VCSym do. */
    private VCBegin begin(FavInfo fav) {
        Start.Host.camera();
        main = Robolectric.buildActivity(AMain.class).setup().get();
        if (fav != null) {
            // The favourite is saved before navigating, so the screen finds it when it is created.
            FavoriteViewModel.saveFavorite(main, fav);
        }
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
        nav.navigate(R.id.cameraPage);
        // The paused looper must be idled for the navigation to complete before the fragment is
        // read.
        shadowMainLooper().idle();
        return (VCBegin) current();
    }

    private Fragment current() {
        // The visible screen is the primary navigation fragment of the nav host's child manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets seconds pass on the main clock (until the condition holds), with real time for the other threads. */
    static void run(double seconds, BooleanSupplier until) {
        // Each step gives the other threads up to 20 ms of real time and then advances the main
        // clock by 100 ms. For example, run(1.5, ...) allows at most 15 steps and stops early once
        // until holds.
        for (int i = 0; i < seconds * 10 && !until.getAsBoolean(); i++) {
            settle(() -> false, 20);
            shadowMainLooper().idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits (at most ms of real time) for the camera, picture, player and save threads, the main clock stopped. */
    static void settle(BooleanSupplier until, int ms) {
        // The condition is checked before each 10 ms sleep. When ms runs out the loop simply
        // returns without failing, and the caller's assertion decides.
        for (long end = System.currentTimeMillis() + ms; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes an AssertionError, so the test fails instead of carrying
                // on with half-settled threads.
                throw new AssertionError(e);
            }
            shadowMainLooper().idle();
        }
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowMainLooper().idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void cameraOn() {
        // The action_random menu item acts as the camera switch. Once the permission is granted,
        // the loop waits up to 5 s of real time for the preview to appear.
        shadowOf(main).clickMenuItem(R.id.action_random);
        Start.Host.answer(main, true);
        settle(() -> main.findViewById(R.id.previewView).getVisibility() == View.VISIBLE, 5000);
    }

    /**
     * Builds a favourite with one shift: CFGTime5s interval, CFGInte1 delay, CFGBreak10 duration.
     * The LinkedHashSet keeps the symbols in the given order and drops duplicates.
     */
    static FavInfo game(GameType type, String typeLabel, String... symbols) {
        FavInfo fav = new FavInfo();
        fav.type = type;
        fav.typeLabel = typeLabel;
        ShiftConfig shift = new ShiftConfig();
        shift.interval = TimeLimit.CFGTime5s;
        shift.delay = InteractionType.CFGInte1;
        shift.duration = BreakLevel.CFGBreak10;
        shift.items = new LinkedHashSet<>(Arrays.asList(symbols));
        fav.items = new ArrayList<>(Arrays.asList(shift));
        return fav;
    }

    @Test
    public void beginShowsTheCameraAndTheFavouriteStateAndStartsTheDrill() {
        FavInfo fav = game(GameType.CFGGameTarget, "Numbers", "theme26", "theme27");
        fav.synced = true;
        begin(fav);
        // A synced favourite shows the done button as selected, and the preview stays hidden until
        // the camera is switched on.
        assertTrue(main.findViewById(R.id.doneButton).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.previewView).getVisibility());
        cameraOn();
        assertEquals(View.VISIBLE, main.findViewById(R.id.previewView).getVisibility());
        click(R.id.recFab);
        assertTrue(current() instanceof VCPlay);
    }

    @Test
    public void cameraSwitchRules() {
        begin(game(GameType.CFGGameTarget, "Numbers", "theme26"));
        SharedPreferences prefs = main.getSharedPreferences("shared_prefs", 0);
        // Refused: the game goes on without video.
        shadowOf(main).clickMenuItem(R.id.action_random);
        // The request comes from the menu click, and it must ask exactly for
        // PermissionRequest.CAMERA_PERMISSIONS.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(PermissionRequest.CAMERA_PERMISSIONS), Arrays.asList(asked));
        Start.Host.answer(main, false);
        assertTrue(prefs.getBoolean("isSwitchOFF", false));
        assertEquals(View.GONE, main.findViewById(R.id.previewView).getVisibility());
        // Allowed, then tapped again: video off and the next camera chosen.
        cameraOn();
        assertFalse(prefs.getBoolean("isSwitchOFF", true));
        shadowOf(main).clickMenuItem(R.id.action_random);
        assertTrue(prefs.getBoolean("isSwitchOFF", false));
        // A second tap turns video off and stores the next camera, moving cameraId from the
        // default 0 to 1.
        assertEquals(1, prefs.getInt("cameraId", 0));
        assertEquals(View.GONE, main.findViewById(R.id.previewView).getVisibility());
        // A game of two shifts has no video: the switch only says so.
        FavInfo longGame = game(GameType.CFGGameTarget, "Numbers", "theme26");
        // Adding the same ShiftConfig again gives the favourite two shifts.
        longGame.items.add(longGame.items.get(0));
        FavoriteViewModel.saveFavorite(main, longGame);
        // Navigating again reopens the camera page, which now reads the two-shift favourite.
        nav.navigate(R.id.cameraPage);
        shadowMainLooper().idle();
        shadowOf(main).clickMenuItem(R.id.action_random);
        assertEquals(main.getString(R.string.camera_info_infinite), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("isSwitchOFF", false));
    }

    @Test
    public void productGameCountsDownShowsCardsPausesAndEndsInTheReview() {
        begin(game(GameType.CFGGameTarget, "Numbers", "theme26", "theme27", "theme28"));
        click(R.id.recFab);
        VCPlay play = (VCPlay) current();
        ImageView symbol = main.findViewById(R.id.symbol_view);
        // One second of main time starts the countdown; the wait that follows lets its picture
        // load off the main thread.
        run(1, () -> false);
        settle(() -> symbol.getDrawable() != null, 3000);
        assertNotNull("the 3 of the countdown shows", symbol.getDrawable());
        List<Card> cards = play.playViewModel.disposables.cards;
        // Up to 6 s pass, or fewer once two cards have shown.
        run(6, () -> cards.size() >= 2);
        assertEquals("Pause", text(R.id.start_button));
        assertEquals(Arrays.asList("theme23", "theme24", "theme25"), play.playViewModel.breakList);
        assertTrue(shadowOf(play.audioPool.soundPool).wasResourcePlayed(R.raw.symbol_tone));
        // Paused: no card comes until it is resumed.
        click(R.id.start_button);
        assertEquals("Play", text(R.id.start_button));
        // The count is taken while paused, so an unchanged count after 3 s shows that the card
        // timer stopped.
        int shown = cards.size();
        run(3, () -> false);
        assertEquals(shown, cards.size());
        click(R.id.start_button);
        assertEquals("Pause", text(R.id.start_button));
        // A tap on the screen hides the controls (full screen) and another shows them.
        LoadingViewModel loading = new ViewModelProvider(main).get(LoadingViewModel.class);
        ((View) symbol.getParent()).performClick();
        assertEquals(Boolean.TRUE, loading.loading.getValue());
        ((View) symbol.getParent()).performClick();
        assertEquals(Boolean.FALSE, loading.loading.getValue());
        // Up to 10 s pass until the review screen opens. Its items must match the shown cards in
        // both number and order.
        run(10, () -> current() instanceof VCEnd);
        VCEnd end = (VCEnd) current();
        assertEquals(cards.size(), end.items.items.size());
        assertEquals(cards.get(0).title, ((Card) end.items.items.get(0)).title);
    }

    @Test
    public void ownSymbolGameShowsAndSoundsTheOwnCard() throws Exception {
        // Writes an 8×8 PNG and an empty m4a into add_symbol and inserts a UserSymbol row pointing
        // at them, so the symbol "own" resolves through the database.
        Ap ap = (Ap) org.robolectric.RuntimeEnvironment.getApplication();
        File dir = new File(ap.getFilesDir(), "add_symbol");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "own.png"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The audio file stays empty: the test only checks that the shadow pool was asked to play
        // its path, not that it decodes.
        new FileOutputStream(new File(dir, "own.m4a")).close();
        ap.getDatabase2().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO UserSymbol (id, audio, image) VALUES ('own', 'own.m4a', 'own.png')");
        begin(game(GameType.CFGGameSymbols, null, "own"));
        click(R.id.recFab);
        VCPlay play = (VCPlay) current();
        List<Card> cards = play.playViewModel.disposables.cards;
        run(8, () -> !cards.isEmpty());
        assertEquals("own", cards.get(0).title);
        settle(() -> ((ImageView) main.findViewById(R.id.symbol_view)).getDrawable() != null, 3000);
        // The own picture, not the error placeholder (a shape).
        assertTrue(((ImageView) main.findViewById(R.id.symbol_view)).getDrawable() instanceof BitmapDrawable);
        assertTrue(shadowOf(play.audioPool.soundPool).wasPathPlayed(new File(dir, "own.m4a").getPath()));
        // Stopping ends the drill at once, so the review screen is current straight after the
        // click.
        click(R.id.stop_button);
        VCEnd end = (VCEnd) current();
        assertEquals(new File(dir, "own.png"), ((Card) end.items.items.get(0)).data.thumbFile);
    }

    @Test
    public void theDrillIsRecordedFromGoAndTheFileReachesTheReview() {
        begin(game(GameType.CFGGameTarget, "Numbers", "theme26", "theme27"));
        cameraOn();
        click(R.id.recFab);
        VCPlay play = (VCPlay) current();
        // Up to 5 s pass until the recorder has an active recording. The start button then pauses
        // and resumes it, as the payload types show.
        run(5, () -> play.previewSession.cameraXHelper.activeRecording != null);
        CameraXHelper camera = play.previewSession.cameraXHelper;
        assertTrue(camera.payload instanceof ActiveResult);
        click(R.id.start_button);
        assertTrue(camera.payload instanceof PausedResult);
        click(R.id.start_button);
        assertTrue(camera.payload instanceof RecordingResult);
        // The preview view model is obtained before stopping so its events can be read after the
        // save thread finishes.
        PreviewViewModel preview = new ViewModelProvider(main).get(PreviewViewModel.class);
        click(R.id.stop_button);
        settle(() -> preview.events.getValue() != null, 3000);
        LocalFile recording = (LocalFile) preview.events.getValue();
        assertTrue(recording.file.length() > 0);
        // The saved recording must be the same object the review's export view model holds.
        assertEquals(recording, ((VCEnd) current()).exportViewModel.task);
        assertEquals(View.VISIBLE, main.findViewById(R.id.plr).getVisibility());
    }

    @Test
    public void aSecondShiftStartsAfterABreakCountingDownOnBlue100() {
        // The second shift differs in delay (CFGInte2) and duration (CFGBreak20), so the break
        // shows "20" rather than the first shift's value.
        FavInfo fav = game(GameType.CFGGameTarget, "Numbers", "theme26");
        ShiftConfig second = new ShiftConfig();
        second.interval = TimeLimit.CFGTime5s;
        second.delay = InteractionType.CFGInte2;
        second.duration = BreakLevel.CFGBreak20;
        second.items = new LinkedHashSet<>(Arrays.asList("theme27"));
        fav.items.add(second);
        begin(fav);
        click(R.id.recFab);
        VCPlay play = (VCPlay) current();
        // Up to 15 s pass until the timer reaches its break state.
        run(15, () -> play.playViewModel.state == TimerAction.BREAK);
        assertEquals("20", text(R.id.play_button));
        View screen = (View) main.findViewById(R.id.symbol_view).getParent();
        assertEquals(main.getColor(R.color.blue100), ((ColorDrawable) screen.getBackground()).getColor());
        assertEquals(Arrays.asList("theme27"), play.playViewModel.shiftList);
        int shown = play.playViewModel.disposables.cards.size();
        // Up to 30 s pass until a card from the second shift arrives, after which the break label
        // is cleared.
        run(30, () -> play.playViewModel.disposables.cards.size() > shown);
        assertEquals("", text(R.id.play_button));
        assertTrue(play.playViewModel.disposables.cards.size() > shown);
    }

    @Test
    public void aGameWithoutShiftsGoesBackToThePreGameScreen() {
        // With no favourite saved there is no game, so the record button leaves the screen and the
        // destination unchanged.
        begin(null);
        click(R.id.recFab);
        assertTrue(current() instanceof VCBegin);
        assertEquals(R.id.cameraPage, nav.getCurrentDestination().getId());
    }

    /** The toggles of VCBegin's voice settings: 0 screen, 1 sound, 2 screen with sound. */
    private View toggle(VCBegin begin, int index) {
        // The toggles are the children of the voice_settings fragment's root view group, in index
        // order.
        Fragment settings = begin.getChildFragmentManager().findFragmentById(R.id.voice_settings);
        return ((ViewGroup) settings.getView()).getChildAt(index);
    }

    @Test
    public void soundOnlyModeSoundsTheCardsAndShowsNoPicture() {
        VCBegin begin = begin(game(GameType.CFGGameTarget, "Numbers", "theme26", "theme27"));
        // Turning on sound and then switching off screen-with-sound leaves sound as the only mode.
        toggle(begin, 1).performClick();
        toggle(begin, 2).performClick();
        click(R.id.recFab);
        VCPlay play = (VCPlay) current();
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceSound), play.voiceModes);
        List<Card> cards = play.playViewModel.disposables.cards;
        run(6, () -> !cards.isEmpty());
        // Each card carries the voice mode it was shown with. In sound-only mode no picture is set
        // and the background is blue.
        assertEquals(VoiceMode.CFGVoiceSound, cards.get(0).callback);
        assertNull(((ImageView) main.findViewById(R.id.symbol_view)).getDrawable());
        assertEquals(main.getColor(R.color.blue), ((ColorDrawable) ((View) main.findViewById(R.id.symbol_view).getParent()).getBackground()).getColor());
    }

    @Test
    public void voiceModeKeepsOneOn() {
        VCBegin begin = begin(game(GameType.CFGGameTarget, "Numbers", "theme26"));
        VoiceSettingsViewModel voice = new ViewModelProvider(main).get(VoiceSettingsViewModel.class);
        // Only "screen with sound" is on at first: turning it off is refused.
        toggle(begin, 2).performClick();
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceScreenSound), voice.selectedSettings);
        // The refused switch-off still leaves SCREEN_SOUND stored as true.
        assertTrue(main.getSharedPreferences("shared_prefs", 0).getBoolean("SCREEN_SOUND", false));
        // With "screen" on, it may go off.
        toggle(begin, 0).performClick();
        toggle(begin, 2).performClick();
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceScreen), voice.selectedSettings);
        // Once screen is the only mode left, switching it off is refused as well.
        toggle(begin, 0).performClick();
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceScreen), voice.selectedSettings);
    }
}
