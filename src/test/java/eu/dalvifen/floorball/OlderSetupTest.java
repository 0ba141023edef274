/*
 * Robolectric tests of two older set-up screens, VCSymbol and VCProductConfig, launched directly
 * with an optional favourite in the intent. start() builds and sets up the activity and keeps it
 * in screen; row(), tap() and checked() scroll a RecyclerView row into view, idle the looper and
 * read or click it. next() taps the Next button, checks that VCPlayBegin was started, and decodes
 * the favourite from that intent, so each test compares its picks with what the pre-game screen
 * would receive. The LoadingSoundPool shadow lets the long-press test ask which sound was played.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;

/** The older set-up screens, started by name: symbols (VCSymbol) and a game type's classes (VCProductConfig). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = LoadingSoundPool.class)
public class OlderSetupTest {
    /**
     * The activity from the latest start() or recreate(); every helper reads from it.
     */
    Activity screen;

    <T extends Activity> ActivityController<T> start(Class<T> type, Favorite fav) {
        Intent intent = new Intent();
        // With no favourite, the intent stays empty and the screen opens with its defaults.
        if (fav != null) {
            fav.addToIntent(intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller.get();
        // Runs work posted during setup, such as list binding, before the test reads rows.
        shadowMainLooper().idle();
        return controller;
    }

    RecyclerView.ViewHolder row(int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // A holder exists only for a laid-out row, so the row is scrolled into view and the looper
        // idled first; findViewHolderForAdapterPosition gives null otherwise.
        recycler.scrollToPosition(position);
        shadowMainLooper().idle();
        return recycler.findViewHolderForAdapterPosition(position);
    }

    void tap(int list, int position) {
        row(list, position).itemView.performClick();
        shadowMainLooper().idle();
    }

    boolean checked(int list, int position) {
        RecyclerView.ViewHolder row = row(list, position);
        // A row is either a CheckedTextView itself or a layout holding a fav_checkbox CheckBox,
        // and the check state is read from whichever is present.
        return row.itemView instanceof CheckedTextView ? ((CheckedTextView) row.itemView).isChecked()
                : ((CheckBox) row.itemView.findViewById(R.id.fav_checkbox)).isChecked();
    }

    /** Next: the favourite that the pre-game screen is started with. */
    Favorite next() {
        // No idle is needed here: getNextStartedActivity on the next line already sees the start
        // request.
        screen.findViewById(R.id.button_next).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VCPlayBegin.class.getName(), started.getComponent().getClassName());
        // The favourite is decoded from the extras of the started intent, i.e. exactly what
        // VCPlayBegin receives.
        return Favorite.fromIntent(started);
    }

    @Test
    public void pickedSymbolsNumbersIntensityAndDurationGoOnToThePreGameScreen() {
        start(VCSymbol.class, null);
        tap(R.id.a_symb_symb, 1);
        tap(R.id.a_symb_numb, 0);
        tap(R.id.a_symb_numb, 2);
        // The second tap on numbers row 2 unpicks it, so two symbols remain picked.
        tap(R.id.a_symb_numb, 2);
        tap(R.id.a_symb_inte, 3);
        tap(R.id.a_symb_time, 2);
        assertTrue(checked(R.id.a_symb_symb, 1));
        assertFalse(checked(R.id.a_symb_numb, 2));
        assertFalse(checked(R.id.a_symb_inte, 1));

        Favorite fav = next();
        assertEquals(GameType.CFGGameSymbols, fav.configType);
        assertEquals(Set.of("icon02", "theme05"), fav.symbols);
        // Intensity row 3 maps to CFGInte3, and duration row 2 maps to CFGTime60s.
        assertEquals(InteractionType.CFGInte3, fav.intensity);
        assertEquals(TimeLimit.CFGTime60s, fav.duration);
    }

    @Test
    public void anEmptyPickIsRefusedWithItsAlert() {
        start(VCSymbol.class, null);
        screen.findViewById(R.id.button_next).performClick();
        shadowMainLooper().idle();
        // Next with nothing picked shows a dialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLongPressPlaysTheSymbolsSound() throws Exception {
        start(VCSymbol.class, null);
        row(R.id.a_symb_numb, 1).itemView.performLongClick();
        // The sound is loaded away from the main thread, so the loop waits about 200 ms of real
        // time, advancing the looper by 10 ms on each pass.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowMainLooper().idleFor(Duration.ofMillis(10));
        }
        // soundPlayer is read by reflection; its pool is shadowed by LoadingSoundPool, which
        // records what was played.
        SoundPlayer player = ReflectionHelpers.getField(screen, "soundPlayer");
        assertTrue(shadowOf(player.pool).wasResourcePlayed(R.raw.symbol_tone));
        // A long press on a symbol does not pick it.
        assertFalse(checked(R.id.a_symb_numb, 1));
    }

    @Test
    public void aFavouriteInTheIntentFillsThePicksAndSurvivesRecreation() {
        Favorite fav = new Favorite();
        // Two known codes plus one that no list holds, with intensity CFGInteR and a duration of 5
        // s.
        fav.symbols = Set.of("icon03", "theme07", "unknown");
        fav.intensity = InteractionType.CFGInteR;
        fav.duration = TimeLimit.CFGTime5s;
        ActivityController<VCSymbol> controller = start(VCSymbol.class, fav);
        assertTrue(checked(R.id.a_symb_symb, 2));
        assertTrue(checked(R.id.a_symb_numb, 2));
        // Intensity CFGInteR is shown on row 5 of its list.
        assertTrue(checked(R.id.a_symb_inte, 5));
        // A duration the screen does not offer falls back to the first row.
        assertTrue(checked(R.id.a_symb_time, 0));

        // Recreation rebuilds the activity, so screen is replaced and the picks must be restored
        // on the new instance.
        screen = controller.recreate().get();
        shadowMainLooper().idle();
        Favorite again = next();
        // The unknown code is in neither list, so it is dropped.
        assertEquals(Set.of("icon03", "theme07"), again.symbols);
        assertEquals(InteractionType.CFGInteR, again.intensity);
        // The 5 s duration fell back to row 0, which yields CFGTime30s.
        assertEquals(TimeLimit.CFGTime30s, again.duration);
    }

    @Test
    public void aClassOfTheGameTypeWithIntensityAndDurationGoesOnToThePreGameScreen() throws Exception {
        Favorite fav = new Favorite();
        fav.configType = GameType.CFGGameFloor_Passer;
        start(VCProductConfig.class, fav);
        // The classes are read from the game type's data off the main thread.
        for (int i = 0; i < 100 && ((RecyclerView) screen.findViewById(R.id.a_conf_list_type)).getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertEquals("Numbers and pictures", ((CheckedTextView) row(R.id.a_conf_list_type, 2).itemView).getText().toString());
        // The second intensity is the default.
        assertTrue(checked(R.id.a_conf_list_inte, 1));
        // Type row 1 is "Pictures" and time row 3 is CFGTimeInf; intensity keeps its default row
        // 1, which yields CFGInte15.
        tap(R.id.a_conf_list_type, 1);
        tap(R.id.a_conf_list_time, 3);

        Favorite picked = next();
        assertEquals(GameType.CFGGameFloor_Passer, picked.configType);
        assertEquals("Pictures", picked.typeName);
        // The "Pictures" class brings its nine symbols, icon07 to icon15.
        assertEquals(Set.of("icon07", "icon08", "icon09", "icon10", "icon11", "icon12", "icon13", "icon14", "icon15"),
                picked.symbols);
        assertEquals(InteractionType.CFGInte15, picked.intensity);
        assertEquals(TimeLimit.CFGTimeInf, picked.duration);
    }
}
