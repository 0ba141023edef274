/*
 * Starts AMain under Robolectric with a paused main looper, reaches VCSym either by clicking
 * button1 or by navigating there with a "fav" argument, then drives it with clicks and row taps.
 * The main looper is idled after each action so posted work runs before the asserts. The tests
 * check the view model's shift list, the radio groups, checkboxes, toasts, the sound player and
 * the saved favorite. Two static singletons are cleared around every test.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.BreakLevel;
import app.favorite.FavoriteViewModel;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.SymbolRepository;
import app.favorite.TimeLimit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/** Building a game of symbols (VCSym): shifts, picking, hearing, saving. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = LoadingSoundPool.class)
public class SymbolGameTest {
    /**
     * Set by open; click, row, tap and current all read it, so each test calls open first.
     */
    AMain main;

    /**
     * Runs both before and after each test, so no database or repository instance built in one
     * test is seen by the next.
     */
    @Before @After
    public void reset() {
        MoreDatabase.INSTANCE = null;
        SymbolRepository.instance = null;
    }

    /** Opens the symbol screen from the main screen ("Own symbols"), or with a game in its arguments. */
    VCSym open(String fav) {
        // setup() takes the activity through create, start and resume, so the nav host already
        // shows its start destination when a button is clicked or navigate is called.
        main = Robolectric.buildActivity(AMain.class).setup().get();
        if (fav == null) {
            click(R.id.button1);
        } else {
            Bundle args = new Bundle();
            args.putString("fav", fav);
            // Navigates from the fragment now on screen; the idle lets the fragment transaction
            // finish before current() looks it up.
            NavHostFragment.findNavController(current()).navigate(R.id.vcSym, args);
            shadowMainLooper().idle();
        }
        // Throws ClassCastException if navigation did not end on VCSym.
        return (VCSym) current();
    }

    /**
     * The nav host's child manager marks the destination on screen as its primary navigation
     * fragment.
     */
    Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void click(int id) {
        main.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
     * rows already bound can be used here.
     */
    View row(int recycler, int position) {
        return ((RecyclerView) main.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int recycler, int position) {
        row(recycler, position).performClick();
        shadowMainLooper().idle();
    }

    List<ShiftConfig> shifts(VCSym sym) {
        return sym.viewModel.selection.items;
    }

    @Test
    public void eachShiftKeepsItsOwnSettings() {
        VCSym sym = open(null);
        // A new game starts with ten shifts.
        assertEquals(10, shifts(sym).size());
        tap(R.id.primaryRecycler, 0);
        click(R.id.shift2);
        click(R.id.break30);
        click(R.id.interval3);
        click(R.id.time60s);

        // The move to shift 2 is accepted only because shift 1 already holds a symbol from the tap
        // above.
        assertEquals(1, sym.selectedConfigIndex());
        ShiftConfig first = shifts(sym).get(0), second = shifts(sym).get(1);
        assertEquals(BreakLevel.CFGBreak30, second.duration);
        assertEquals(InteractionType.CFGInte3, second.delay);
        assertEquals(TimeLimit.CFGTime60s, second.interval);
        // Shift 1 keeps the defaults (Break10, Inte15, Time30s), so the radio clicks changed only
        // the selected shift.
        assertEquals(BreakLevel.CFGBreak10, first.duration);
        assertEquals(InteractionType.CFGInte15, first.delay);
        assertEquals(TimeLimit.CFGTime30s, first.interval);
        // Back on shift 1 the radios show its own settings, and its symbol is checked.
        click(R.id.shift1);
        assertEquals(R.id.break10, sym.binding.breakGroup.getCheckedRadioButtonId());
        assertEquals(R.id.time30s, sym.binding.timeGroup.getCheckedRadioButtonId());
        assertTrue(((CheckBox) row(R.id.primaryRecycler, 0).findViewById(R.id.fav_checkbox)).isChecked());
    }

    @Test
    public void aGameInTheArgumentsIsTheStartingPoint() {
        VCSym sym = open("{\"type\":\"CFGGameSymbols\",\"shifts\":[{\"delay\":\"CFGInte2\",\"interval\":\"CFGTime45s\",\"items\":[\"icon02\"]},"
                + "{\"delay\":\"CFGInte4\",\"interval\":\"CFGTime30s\",\"duration\":\"CFGBreak60\",\"items\":[\"theme05\"]}]}");
        assertEquals(2, shifts(sym).size());
        // Only the first shift gets the default break when it has none.
        assertEquals(BreakLevel.CFGBreak10, shifts(sym).get(0).duration);
        assertEquals(BreakLevel.CFGBreak60, shifts(sym).get(1).duration);
        assertEquals(R.id.time45s, sym.binding.timeGroup.getCheckedRadioButtonId());
        // Secondary row 1 is icon02, as the toggle test shows, so it is checked for the selected
        // first shift.
        assertTrue(((CheckBox) row(R.id.secondaryRecycler, 1).findViewById(R.id.fav_checkbox)).isChecked());
    }

    @Test
    public void anEmptyFirstShiftKeepsTheChoiceOnShiftOne() {
        VCSym sym = open(null);
        click(R.id.shift2);
        // Shift 1 has no symbols, so the click on shift 2 is refused: the index stays 0 and a
        // toast explains why.
        assertEquals(0, sym.selectedConfigIndex());
        assertEquals(main.getString(R.string.vc_sym_err_empty_shift), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASymbolTogglesItInTheShift() {
        VCSym sym = open(null);
        tap(R.id.primaryRecycler, 0);
        tap(R.id.secondaryRecycler, 1);
        // Primary row 0 adds theme05 and secondary row 1 adds icon02; a second tap on primary row
        // 0 removes theme05 again.
        assertEquals(Set.of("theme05", "icon02"), shifts(sym).get(0).items);
        tap(R.id.primaryRecycler, 0);
        assertEquals(Set.of("icon02"), shifts(sym).get(0).items);
        assertFalse(((CheckBox) row(R.id.primaryRecycler, 0).findViewById(R.id.fav_checkbox)).isChecked());
        // A built-in symbol alone offers no delete.
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_delete_symbol).isVisible());
    }

    @Test
    public void aLongPressPlaysTheSymbolUntilTheScreenStops() throws Exception {
        VCSym sym = open(null);
        row(R.id.secondaryRecycler, 0).performLongClick();
        // The tone loads off the main thread, so this polls up to 100 times at 20 ms (about two
        // seconds), idling the looper between checks.
        for (int i = 0; i < 100 && !shadowOf(sym.soundPlayer.soundPool).wasResourcePlayed(R.raw.symbol_tone); i++) {
            Thread.sleep(20);
            shadowMainLooper().idle();
        }
        assertTrue(shadowOf(sym.soundPlayer.soundPool).wasResourcePlayed(R.raw.symbol_tone));
        // Kept before leaving the screen, so the player can still be checked once VCSym has
        // stopped.
        var pool = sym.soundPlayer;
        shadowOf(main).clickMenuItem(R.id.action_add_symbol);
        shadowMainLooper().idle();
        // Waits up to two seconds for the loader thread to end before checking that the player was
        // released.
        pool.loaderThread.join(2000);
        assertTrue(pool.released);
    }

    @Test
    public void aGameOfTwoShiftsIsSavedAndOpensThePreGameScreen() {
        open(null);
        tap(R.id.primaryRecycler, 0);
        // Secondary row 0 is icon01, which is what shift 1 is saved with.
        tap(R.id.secondaryRecycler, 0);
        click(R.id.shift2);
        tap(R.id.secondaryRecycler, 1);
        shadowOf(main).clickMenuItem(R.id.action_save);
        shadowMainLooper().idle();

        assertTrue(current() instanceof VCBegin);
        List<ShiftConfig> saved = FavoriteViewModel.getFavorite(main).items;
        assertEquals(Set.of("theme05", "icon01"), saved.get(0).items);
        assertEquals(Set.of("icon02"), saved.get(1).items);
    }

    @Test
    public void aGameWithoutSymbolsIsNotSaved() {
        VCSym sym = open(null);
        tap(R.id.primaryRecycler, 0);
        // The second tap toggles theme05 off again, leaving the game without symbols.
        tap(R.id.primaryRecycler, 0);
        shadowOf(main).clickMenuItem(R.id.action_save);
        shadowMainLooper().idle();
        // The save is refused, so VCSym stays on screen instead of moving on to VCBegin.
        assertSame(sym, current());
        assertEquals(main.getString(R.string.vc_fav_info_err_invalid), ShadowToast.getTextOfLatestToast());
    }
}
