package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import app.favorite.Card;
import app.favorite.FavInfo;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.SymbolRepository;
import app.favorite.TimeLimit;
import app.favorite.VoiceMode;
import share.FavoriteSharing;

/** The older pre-game screen VCPlayBegin as the host starts it with a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadingSoundPool.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayBeginTest {
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();
    private ActivityController<VCPlayBegin> controller;
    private VCPlayBegin begin;

    @Before
    public void setUp() {
        System.setProperty("floorball.cloud.dir", cloud.getRoot().getPath());
        MoreDatabase.INSTANCE = null;
        SymbolRepository.instance = null;
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        Start.Host.camera();
    }

    @After
    public void tearDown() {
        System.clearProperty("floorball.cloud.dir");
    }

    static Favorite game(GameType type, String typeName, TimeLimit duration, String... symbols) {
        Favorite fav = new Favorite();
        fav.configType = type;
        fav.configKey = GameConfig.configKey(type);
        fav.typeName = typeName;
        fav.intensity = InteractionType.CFGInte1;
        fav.duration = duration;
        fav.symbols.addAll(Arrays.asList(symbols));
        return fav;
    }

    private static Favorite target() {
        return game(GameType.CFGGameTarget, "Numbers", TimeLimit.CFGTime30s, "theme26", "theme27");
    }

    private VCPlayBegin open(Favorite fav) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCPlayBegin.class);
        fav.addToIntent(intent);
        controller = Robolectric.buildActivity(VCPlayBegin.class, intent).setup();
        begin = controller.get();
        shadowMainLooper().idle();
        return begin;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs", 0);
    }

    private View view(int id) {
        return begin.findViewById(id);
    }

    private void click(int id) throws Exception {
        view(id).performClick();
        settle();
    }

    /** Lets the main thread, the database and the cloud stand-in run until all is quiet. */
    private void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowMainLooper().idle();
            MoreDatabase.executor.submit(() -> { }).get();
        }
        shadowMainLooper().idle();
    }

    /** The first view below root that matches. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Types text into the open upload-id dialog and taps OK. */
    private void answer(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private boolean previewShows() {
        DrillTest.settle(() -> view(R.id.a_begin_texture).getVisibility() == View.VISIBLE, 3000);
        return view(R.id.a_begin_texture).getVisibility() == View.VISIBLE;
    }

    /** The saved favourite shows "In favourites" and its upload id, an unsaved one the add button. */
    @Test
    public void showsWhetherTheFavouriteIsSaved() throws Exception {
        Favorite saved = target();
        saved.saved = true;
        saved.uploadId = "Team";
        open(saved);
        assertEquals(View.VISIBLE, view(R.id.a_begin_favorite_full_button).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.a_begin_favorite_button).getVisibility());
        assertEquals("Team", ((TextView) view(R.id.a_begin_favorite_text)).getText().toString());
        // A saved favourite is not added again.
        click(R.id.a_begin_favorite_full_button);
        assertNull(ShadowDialog.getLatestDialog());
        open(target());
        assertEquals(View.VISIBLE, view(R.id.a_begin_favorite_button).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.a_begin_favorite_full_button).getVisibility());
    }

    /** A free upload id shares the favourite online under floorball/<key> and keeps it in the favourites. */
    @Test
    public void addsTheFavouriteUnderAFreeUploadId() throws Exception {
        open(target());
        click(R.id.a_begin_favorite_button);
        answer("Team");
        assertEquals(View.VISIBLE, view(R.id.a_begin_favorite_full_button).getVisibility());
        assertEquals("Team", ((TextView) view(R.id.a_begin_favorite_text)).getText().toString());
        String[] key = new String[1];
        FavoriteSharing.fetch("Team", (name, id, error) -> key[0] = id);
        settle();
        assertNotNull(key[0]);
        List<Favorite> kept = MoreDatabase.executor.submit(() -> new FavoriteStore(begin).load()).get();
        assertEquals(1, kept.size());
        assertEquals(Arrays.asList("Team", key[0], true), Arrays.asList(kept.get(0).uploadId, kept.get(0).key, kept.get(0).saved));
        // The current favourites list shows it.
        AMain main = Robolectric.buildActivity(AMain.class).setup().get();
        main.findViewById(R.id.button2).performClick();
        DrillTest.run(2, () -> false);
        View list = main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView();
        assertNotNull(find(list, v -> v instanceof TextView && "Team".contentEquals(((TextView) v).getText())));
    }

    /** Sharing's rules: an empty id is refused, a taken one asks again with its message, a failed upload says so; the id survives a restart. */
    @Test
    public void uploadIdMustBeFreeAndNotEmpty() throws Exception {
        FavInfo other = new FavInfo();
        other.title = "Taken";
        FavoriteSharing.upload(other, null);
        open(target());
        click(R.id.a_begin_favorite_button);
        answer("");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        click(R.id.a_begin_favorite_button);
        answer("Taken");
        assertEquals("'Taken' is taken by someone else. Please choose unique upload ID",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.a_begin_favorite_button).getVisibility());
        // The cloud can't be written: the id is free, the upload fails; the favourite is kept here.
        System.setProperty("floorball.cloud.dir", cloud.newFile().getPath());
        answer("Free");
        assertEquals("Favorite upload error", ShadowToast.getTextOfLatestToast());
        controller.recreate();
        begin = controller.get();
        assertEquals(View.VISIBLE, view(R.id.a_begin_favorite_full_button).getVisibility());
        assertEquals("Free", ((TextView) view(R.id.a_begin_favorite_text)).getText().toString());
    }

    /** The output toggles are kept in the preferences and one of them always stays on. */
    @Test
    public void outputTogglesKeepOneOn() throws Exception {
        open(target());
        // Only "screen and sound" is on at first: turning it off is refused.
        click(R.id.a_begin_screen_sound);
        assertTrue(prefs().getBoolean("SCREEN_SOUND", false));
        click(R.id.a_begin_sound);
        click(R.id.a_begin_screen_sound);
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(prefs().getBoolean("SCREEN", true), prefs().getBoolean("SOUND", false), prefs().getBoolean("SCREEN_SOUND", true)));
        assertEquals(View.VISIBLE, view(R.id.a_begin_image_sound_pressed).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.a_begin_image_screen_sound_pressed).getVisibility());
        assertEquals(begin.getColor(R.color.nav_text_pressed), ((TextView) view(R.id.a_begin_text_sound)).getCurrentTextColor());
        click(R.id.a_begin_sound);
        assertTrue(prefs().getBoolean("SOUND", false));
        // A new visit shows the kept choice.
        open(target());
        assertEquals(View.VISIBLE, view(R.id.a_begin_image_sound_pressed).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.a_begin_image_screen_default).getVisibility());
    }

    /** The camera permission is asked once, with request 12. */
    @Test
    public void cameraPermissionIsAskedOnce() {
        open(target());
        assertEquals(12, shadowOf(begin).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PermissionHelper.PERMISSIONS),
                Arrays.asList(shadowOf(begin).getLastRequestedPermission().requestedPermissions));
        Start.Host.answer(begin, false);
        open(target());
        assertNull(shadowOf(begin).getLastRequestedPermission());
    }

    /** The permission's rules: no question for the endless time or with video off, and the question stays for later. */
    @Test
    public void noPermissionQuestionForEndlessTimeOrVideoOff() {
        open(game(GameType.CFGGameTarget, "Numbers", TimeLimit.CFGTimeInf, "theme26"));
        assertNull(shadowOf(begin).getLastRequestedPermission());
        prefs().edit().putBoolean("CAMERA_VIDEO", false).commit();
        open(target());
        assertNull(shadowOf(begin).getLastRequestedPermission());
        assertFalse(prefs().contains("PERMISSION"));
    }

    /** Once allowed, the host's camera shows its preview; it stops while the screen is away. */
    @Test
    public void cameraPreviewShowsOnceAllowed() {
        open(target());
        assertFalse(previewShows());
        Start.Host.answer(begin, true);
        assertTrue(previewShows());
        controller.pause();
        assertEquals(View.GONE, view(R.id.a_begin_texture).getVisibility());
        controller.resume();
        assertTrue(previewShows());
    }

    /** The preview's rule: Target games show the back camera whatever camera the switch chose. */
    @Test
    public void targetGamesUseTheBackCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        prefs().edit().putInt("CAMERA_ID", 1).commit();
        open(target());
        assertTrue(previewShows());
        // The host has no front camera.
        open(game(GameType.CFGGameSymbols, null, TimeLimit.CFGTime30s, "theme26"));
        assertFalse(previewShows());
    }

    /** The switch menu turns video off and on with the next camera, kept in CAMERA_ID and CAMERA_VIDEO. */
    @Test
    public void switchMenuTurnsVideoOffAndOn() {
        open(target());
        Start.Host.answer(begin, true);
        assertTrue(previewShows());
        shadowOf(begin).clickMenuItem(R.id.menu_switch);
        assertEquals(1, prefs().getInt("CAMERA_ID", 0));
        assertFalse(prefs().getBoolean("CAMERA_VIDEO", true));
        assertEquals(View.GONE, view(R.id.a_begin_texture).getVisibility());
        shadowOf(begin).clickMenuItem(R.id.menu_switch);
        assertTrue(prefs().getBoolean("CAMERA_VIDEO", false));
        assertEquals(1, prefs().getInt("CAMERA_ID", 0));
    }

    /** The switch's rules: refused for the endless time; after a denied question the switch asks again and shows the camera. */
    @Test
    public void switchIsRefusedForEndlessTimeAndAsksAgainAfterADenial() {
        open(game(GameType.CFGGameTarget, "Numbers", TimeLimit.CFGTimeInf, "theme26"));
        shadowOf(begin).clickMenuItem(R.id.menu_switch);
        assertEquals(begin.getString(R.string.error_infinity), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("CAMERA_ID"));
        open(target());
        Start.Host.answer(begin, false);
        assertFalse(prefs().getBoolean("CAMERA_VIDEO", true));
        shadowOf(begin).clickMenuItem(R.id.menu_switch);
        assertEquals(12, shadowOf(begin).getLastRequestedPermission().requestCode);
        Start.Host.answer(begin, true);
        assertTrue(prefs().getBoolean("CAMERA_VIDEO", false));
        assertTrue(previewShows());
    }

    /** Plays the favourite from Start: AMain at the drill, which runs with that favourite's cards. */
    private VCPlay play(Favorite fav) {
        // The camera was asked for before.
        prefs().edit().putBoolean("PERMISSION", true).commit();
        open(fav);
        View start = find(begin.getWindow().getDecorView(), v -> v instanceof TextView && "Start".contentEquals(((TextView) v).getText()));
        start.performClick();
        start.performClick();
        Intent started = shadowOf(begin).getNextStartedActivity();
        assertNull("a second tap starts nothing", shadowOf(begin).getNextStartedActivity());
        assertEquals(AMain.class.getName(), started.getComponent().getClassName());
        AMain main = Robolectric.buildActivity(AMain.class, started).setup().get();
        shadowMainLooper().idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        NavController nav = host.getNavController();
        assertEquals(R.id.vcPlay, nav.getCurrentDestination().getId());
        VCPlay play = (VCPlay) host.getChildFragmentManager().getPrimaryNavigationFragment();
        List<Card> cards = play.playViewModel.disposables.cards;
        DrillTest.run(8, () -> !cards.isEmpty());
        assertTrue(fav.symbols.contains(cards.get(0).title));
        return play;
    }

    /** Start plays the drill of a symbol game and of a product game (with its passes), once per tap. */
    @Test
    public void startPlaysTheDrillOfTheFavourite() {
        play(game(GameType.CFGGameSymbols, null, TimeLimit.CFGTime30s, "theme26", "theme27"));
        VCPlay product = play(game(GameType.CFGGameFloor_Passer, "Numbers", TimeLimit.CFGTime30s,
                "theme05", "theme06", "theme07", "theme08", "theme09", "theme10", "theme11", "theme12", "theme13"));
        assertEquals(Arrays.asList("theme05", "theme06", "theme07"), product.playViewModel.breakList);
    }

    /** Start's rule: the drill follows the output and video choices made here. */
    @Test
    public void startHandsTheChoicesMadeHereToTheDrill() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        // A Target game without passes, so its first card is one of its symbols.
        Favorite game = game(GameType.CFGGameTarget, null, TimeLimit.CFGTime30s, "theme26", "theme27");
        VCPlay recorded = play(game);
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceScreenSound), recorded.voiceModes);
        DrillTest.run(5, () -> recorded.previewSession.cameraXHelper != null && recorded.previewSession.cameraXHelper.activeRecording != null);
        assertNotNull(recorded.previewSession.cameraXHelper.activeRecording);
        // "Sound" only and video off, as the toggles and the switch keep them.
        prefs().edit().putBoolean("SOUND", true).putBoolean("SCREEN_SOUND", false).putBoolean("CAMERA_VIDEO", false).commit();
        VCPlay quiet = play(game);
        assertEquals(Arrays.asList(VoiceMode.CFGVoiceSound), quiet.voiceModes);
        assertNull(quiet.previewSession.cameraXHelper);
    }
}
