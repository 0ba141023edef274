/*
 * Robolectric tests of AMain's main screen: its buttons, the language list, the first-start
 * question and the website action. click starts the app once through VCSplash, handing AMain the
 * intent the splash started. It then clicks a view and advances sixty 16 ms frames, drawing the
 * flag list by hand in each frame so its layout animation can run to its end. nav and question
 * reach the nav host and its dialog, and prefs reads the preferences where the answer to the
 * question is stored.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.favorite.GameType;
import app.favorite.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** The main screen's jobs, and the launcher's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    /**
     * Null until the first click. questionAskedOnFirstStartOnly reassigns it to start a second
     * activity.
     */
    private AMain main;

    /** Starts AMain as the launcher does (first call), clicks the view (id 0: none), then plays the display's part. */
    private void click(int id) {
        // Only the first call launches, and later calls reuse the same activity, so the back stack
        // and dialogs carry over between calls.
        if (main == null) {
            Activity splash = Robolectric.buildActivity(VCSplash.class).setup().get();
            // AMain is built from the intent VCSplash started, so it starts the way the launcher
            // path starts it.
            main = Robolectric.buildActivity(AMain.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        }
        if (id != 0) {
            main.findViewById(id).performClick();
        }
        // A second of frames. Robolectric's window draws nothing, so each frame draws the list at its frame
        // time, as ViewRootImpl does on a device: that runs its layout animation and reports the end.
        for (int frame = 0; frame < 60; frame++) {
            shadowMainLooper().idleFor(Duration.ofMillis(16));
            // Looked up again each frame because the list can be gone or detached between frames.
            ViewGroup list = main.findViewById(R.id.flagList);
            if (list == null || !list.isAttachedToWindow()) {
                continue;
            }
            // Sets the attach info's drawing time to the looper clock, which the layout animation
            // takes as the frame time.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            // dispatchDraw is protected, so it is called by reflection with a throwaway canvas.
            ReflectionHelpers.callInstanceMethod(list, "dispatchDraw", ClassParameter.from(Canvas.class, new Canvas()));
        }
    }

    private NavController nav() {
        return NavHostFragment.findNavController(main.getSupportFragmentManager().findFragmentById(R.id.nav_host));
    }

    private DialogFragment question() {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().findFragmentByTag("DialogFragment.Google");
    }

    private SharedPreferences prefs() {
        return main.getSharedPreferences("shared_prefs", 0);
    }

    @Test
    public void launcherOpensMainScreen() {
        click(0);
        assertEquals(R.id.vcMain, nav().getCurrentDestination().getId());
        assertTrue(main.findViewById(R.id.button0).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.flagList).getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        click(R.id.button0);
        assertEquals(R.id.vcProduct, nav().getCurrentDestination().getId());
        // After popping back, click(0) lets the return settle before the next button is pressed.
        nav().popBackStack();
        click(0);
        click(R.id.button1);
        assertEquals(R.id.vcSym, nav().getCurrentDestination().getId());
        String fav = nav().getCurrentBackStackEntry().getArguments().getString("fav");
        // button1 opens the symbol screen with a game already set to CFGGameSymbols.
        assertEquals(GameType.CFGGameSymbols, config.GameConfigSerializer.parse(fav).type);
        nav().popBackStack();
        click(0);
        click(R.id.button2);
        assertEquals(R.id.vcFav, nav().getCurrentDestination().getId());
        nav().popBackStack();
        click(0);
        click(R.id.button3);
        // button3 leaves the app through a VIEW intent with an https address.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());
    }

    @Test
    public void languageButtonExpandsAndCollapsesList() {
        click(R.id.button4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flagList).getVisibility());
        // A second press collapses the list again and leaves flagEmpty invisible, so it still
        // takes its space.
        click(R.id.button4);
        assertEquals(View.GONE, main.findViewById(R.id.flagList).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.flagEmpty).getVisibility());
    }

    @Test
    public void flagRowStoresLanguageAndCollapses() {
        click(R.id.button4);
        click(R.id.flagFr);
        assertEquals(View.GONE, main.findViewById(R.id.flagList).getVisibility());
        // Language.fromSettings reads the stored choice, so the click must have persisted FR.
        assertEquals(Language.FR, Language.fromSettings(main));
    }

    @Test
    public void yesToQuestionIsStored() {
        // The first start shows the question dialog, and its positive button accepts it.
        click(0);
        ((AlertDialog) question().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(0);
        // With a default of false, this passes only if true was written.
        assertTrue(prefs().getBoolean("GOOGLE", false));
    }

    @Test
    public void questionAskedOnFirstStartOnly() {
        click(0);
        ((AlertDialog) question().getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        click(0);
        // With a default of true, this passes only if false was written.
        assertFalse(prefs().getBoolean("GOOGLE", true));
        // A new AMain is built directly without the splash. Because an answer is now stored, it
        // must not add the question dialog.
        main = Robolectric.buildActivity(AMain.class).setup().get();
        click(0);
        assertNull(question());
    }

    @Test
    public void websiteMenuItemSendsView() {
        click(0);
        shadowOf(main).clickMenuItem(R.id.action_website);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
}

