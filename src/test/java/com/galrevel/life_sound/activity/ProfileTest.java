/*
 * Robolectric tests for the profile tab and the screens it opens: the notification switch, the
 * premium row, language choice, edit, search, links, logout and account deletion. Before each
 * test, Host.signIn is called with a user id and name, and a SessionManager on the application
 * context is kept for reading back saved values. Most tests open MainActivity on tab 4 through
 * openProfile; the premium test hosts ProfileFragment in a SearchActivity instead. started and
 * text read back the class of the next started activity and the text of a TextView.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.fragment.ProfileFragment;
import com.galrevel.life_sound.utils.SessionManager;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SessionManager session;

    @Before
    public void signIn() {
        Host.signIn(1, "Emma Walker");
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    private static MainActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is the profile. Idling lets the tab switch and the fragment setup run.
        Host.tab(main, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndItsNotificationSwitch() {
        MainActivity main = openProfile();
        assertEquals("Emma Walker", text(main, R.id.tv_full_ame));
        // The notification setting is stored as 1 for on and 2 for off, and it tracks the
        // subscription to the "life" topic.
        assertEquals(1, session.getIntValue("notification"));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("life"));
        CompoundButton notifications = main.findViewById(R.id.switch_noti);
        assertTrue(notifications.isChecked());

        // Each tap flips both the topic subscription and the saved value.
        notifications.performClick();
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("life"));
        assertEquals(2, session.getIntValue("notification"));
        notifications.performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("life"));
        assertEquals(1, session.getIntValue("notification"));
    }

    /** The profile alone, away from MainActivity, whose billing check resets the premium flag. */
    private static Activity hostProfile() {
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be read at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        return host;
    }

    @Test
    public void premiumRowOpensThePlansOnlyForUsersWithoutPremium() {
        Activity host = hostProfile();
        assertEquals(host.getString(R.string.subscribe_to), text(host, R.id.tv_for_pro));
        host.findViewById(R.id.lout_pro).performClick();
        assertEquals(PurchasePremiumActivity.class.getName(), started(host));

        // A new host is built with the premium flag set. The label changes to the "you are" text
        // and the row is no longer clickable.
        session.saveBooleanValue("isPremium", true);
        host = hostProfile();
        assertEquals(host.getString(R.string.you_are), text(host, R.id.tv_for_pro));
        assertFalse(host.findViewById(R.id.lout_pro).isClickable());
    }

    @Test
    public void choosingRightToLeftLanguageRestartsTheAppRightToLeft() {
        MainActivity main = openProfile();
        main.findViewById(R.id.lout_language).performClick();
        LanguageActivity languages = Host.launchNext(LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.rv_language);
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The current language, English in the first row, is checked. The second row, chosen
        // below, saves "ar".
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_check).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.img_check).getVisibility());

        list.getChildAt(1).performClick();
        assertEquals("ar", session.getLanguage());
        // Choosing the language restarts through SplashActivity. Idling two seconds of main-looper
        // time lets the splash screen go on to start MainActivity.
        Host.launchNext(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity restarted = Host.launchNext(MainActivity.class);
        // The restarted app opens on the profile page (pager item 4), and the first tab view now
        // reads Profile, which the test takes as right-to-left order.
        assertEquals("Profile", ((TextView) Host.tab(restarted, 0)).getText().toString());
        assertEquals(4, restarted.binding.viewpager.getCurrentItem());
    }

    @Test
    public void editSearchAndLinksOpenTheirScreens() {
        MainActivity main = openProfile();
        // Each screen's back button finishes that screen.
        main.findViewById(R.id.img_edit).performClick();
        EditProfileActivity edit = Host.launchNext(EditProfileActivity.class);
        edit.findViewById(R.id.img_back).performClick();
        assertTrue(edit.isFinishing());
        main.findViewById(R.id.img_search).performClick();
        SearchActivity search = Host.launchNext(SearchActivity.class);
        search.findViewById(R.id.img_back).performClick();
        assertTrue(search.isFinishing());

        main.findViewById(R.id.lout_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy and rate-us rows open ACTION_VIEW intents; rate-us points at this app's
        // store details page by its package name.
        assertEquals("https://app-backend.example/admin/privacypolicy", privacy.getDataString());
        main.findViewById(R.id.lout_rate_us).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("details?id=com.galrevel.life_sound"));
    }

    @Test
    public void logoutClearsTheSessionAndRestarts() {
        MainActivity main = openProfile();
        // Pressing yes in the logout dialog clears the saved user, starts SplashActivity and
        // finishes MainActivity.
        main.findViewById(R.id.lout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertNull(session.getUser());
        assertEquals(SplashActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServerOrSaysWhatWentWrong() {
        // User 999 is one the server fails to delete. The toast shows the generic error, the user
        // stays signed in, nothing is started and the dialog stays open.
        Host.signIn(999, "Nobody");
        MainActivity main = openProfile();
        main.findViewById(R.id.lout_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNotNull(session.getUser());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // User 2 is deleted: the session user becomes null, the toast reads "Account deleted" and
        // the app restarts at SplashActivity.
        Host.signIn(2, "Liam Carter");
        main = openProfile();
        main.findViewById(R.id.lout_delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Host.waitFor(() -> session.getUser() == null);
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), started(main));
    }
}
