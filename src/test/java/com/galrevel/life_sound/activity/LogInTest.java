/*
 * Tests the sign-in flow from SplashActivity through LogInActivity into MainActivity, and back out
 * through the profile tab's logout and delete-account confirmations. The helpers chain the screens
 * as Android would, launching each activity the previous one started. The session read afterwards
 * shows which server account a sign-in matched, including how an existing email maps to its
 * account.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /** SplashActivity, launched or restarted, after its delay. */
    private static LogInActivity splashToLogIn(boolean restarted) {
        // After logout or deletion, the app itself has started SplashActivity, so it is taken from
        // the started-activity queue, and launchNext asserts that it really is the splash screen.
        if (restarted) {
            Host.launchNext(SplashActivity.class);
        } else {
            Robolectric.buildActivity(SplashActivity.class).setup();
        }
        // Two seconds of looper time cover the splash delay before LogInActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Host.launchNext(LogInActivity.class);
    }

    private static void type(LogInActivity logIn, String fullname, String email) {
        ((EditText) logIn.findViewById(R.id.et_full_name)).setText(fullname);
        ((EditText) logIn.findViewById(R.id.et_email)).setText(email);
        logIn.findViewById(R.id.btn_sign_in).performClick();
    }

    private static MainActivity signIn(LogInActivity logIn, String fullname, String email) {
        type(logIn, fullname, email);
        // The sign-in answer arrives off the main thread; the login screen finishing marks
        // success.
        Host.waitFor(logIn::isFinishing);
        return Host.launchNext(MainActivity.class);
    }

    private static void openProfileAndConfirm(MainActivity main, int row) {
        Host.tab(main, 4).performClick();
        // idle() lets the tab switch settle before the profile row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        // The row opens a confirmation dialog, and its yes button carries out the action.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
    }

    @Test
    public void newUserSignsInAndSignsInAgainAfterLogoutAndDeleteAccount() {
        MainActivity main = signIn(splashToLogIn(false), "Noah Green", "noah@example.com");
        int id = session.getUser().getData().getId();
        // Every tab is visited, so the Profile page at index 4 exists when its name field is read.
        for (int tab = 0; tab < 5; tab++) {
            Host.tab(main, tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Noah Green", ((TextView) main.findViewById(R.id.tv_full_ame)).getText().toString());

        openProfileAndConfirm(main, R.id.lout_logout);
        assertNull(session.getUser());
        // A different name and an upper-case email still give the same account id and keep the
        // stored full name, so the match goes by email regardless of case.
        main = signIn(splashToLogIn(true), "Noah", "NOAH@example.com");
        assertEquals(id, session.getUser().getData().getId());
        assertEquals("Noah Green", session.getUser().getData().getFullname());

        openProfileAndConfirm(main, R.id.lout_delete_account);
        // Deletion answers asynchronously, so the test waits until the session user is cleared.
        Host.waitFor(() -> session.getUser() == null);
        signIn(splashToLogIn(true), "Noah Green", "noah@example.com");
        // After deletion, the same email creates a new account with a different id.
        assertNotEquals(id, session.getUser().getData().getId());
    }

    @Test
    public void emptyFieldOrRefusedEmailStaysOnTheScreen() {
        LogInActivity logIn = splashToLogIn(false);
        // An email made of a single space counts as empty and is refused with a toast.
        type(logIn, "Noah Green", " ");
        assertEquals(logIn.getString(R.string.enter_name_and_email), ShadowToast.getTextOfLatestToast());

        type(logIn, "Noah Green", "noah.example.com");
        // An email without @ is refused asynchronously, hence the wait for the second toast. The
        // screen then stays open, with no session and no activity started.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(logIn.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(logIn.isFinishing());
        assertNull(session.getUser());
        assertNull(shadowOf(logIn).getNextStartedActivity());

        // An existing email signs into that account with its stored name, whatever name is typed.
        signIn(logIn, "Someone", "emma@example.com");
        assertEquals(1, session.getUser().getData().getId());
        assertEquals("Emma Walker", session.getUser().getData().getFullname());
    }
}
