/*
 * Checks the sign-in activity in Robolectric with a paused main looper: the refusals for empty
 * fields, the two submit paths, and the back button. Each test starts the activity afresh, reads
 * the mail and password fields, and after each press checks the toasts and the field animations.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The older sign-in screen VCLoginSignin as the host starts it; Firebase Auth is the stand-in with no account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    /**
     * The error text that the no-account login returns; both submit paths must show it unchanged.
     */
    private static final String REFUSED = "There is no user record corresponding to this identifier. The user may have been deleted.";
    private VCLoginSignin screen;
    private EditText mail;
    private EditText pass;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(VCLoginSignin.class).setup().get();
        shadowMainLooper().idle();
        mail = screen.findViewById(R.id.a_sign_mail);
        pass = screen.findViewById(R.id.a_sign_pass);
    }

    /** A missing mail shows its message; the field left empty last (the password) shakes. */
    @Test
    public void anEmptyMailOrPasswordIsRefused() {
        // Both fields are empty: the toast names the missing mail, yet only the password shakes.
        screen.findViewById(R.id.a_sign_ok).performClick();
        assertEquals(screen.getString(R.string.a_reg_error_no_mail), ShadowToast.getTextOfLatestToast());
        assertNotNull(pass.getAnimation());
        assertNull(mail.getAnimation());
        pass.setText("secret");
        // Animations and toasts are cleared before each press, so each check sees only that
        // press's result.
        pass.clearAnimation();
        ShadowToast.reset();
        // Only the mail is empty now, so the mail field shakes.
        screen.findViewById(R.id.a_sign_ok).performClick();
        assertNotNull(mail.getAnimation());
        mail.setText("player@example.org");
        pass.setText("");
        mail.clearAnimation();
        ShadowToast.reset();
        // Only the password is empty: no toast appears, and only the password shakes.
        screen.findViewById(R.id.a_sign_ok).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(pass.getAnimation());
        assertNull(mail.getAnimation());
    }

    /** The keyboard's done action and the menu item both sign in; the stand-in refuses and no screen follows. */
    @Test
    public void signInFromKeyboardOrMenuShowsTheRefusal() {
        mail.setText("player@example.org");
        pass.setText("secret");
        // The done action submits just as the menu item does; idling lets the refusal arrive.
        pass.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowMainLooper().idle();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_signin_ok));
        shadowMainLooper().idle();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // A refused sign-in starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheScreen() {
        screen.findViewById(R.id.button_back).performClick();
        // The back button finishes the activity.
        assertTrue(screen.isFinishing());
    }
}
