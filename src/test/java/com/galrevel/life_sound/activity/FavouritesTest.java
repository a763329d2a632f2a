/*
 * Tests how favourite sounds are kept in SessionManager and shown on MainActivity's fourth tab,
 * using the server that the test application starts. Each test begins signed in as user 1 through
 * Host.signIn. The like button in MusicPlayActivity toggles a sound's id in the session, and the
 * Favourites tab fetches the saved ids and lists them. Clicking a row both opens the player with
 * that sound and queues it in the bound PlayerService. A last test fixes SessionManager's
 * defaults, its toggling on repeated ids, and what clear() removes.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.utils.SessionManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * A separate SessionManager on the same application, used to read back what the activities
     * save.
     */
    private SessionManager session;

    @Before
    public void signIn() {
        Host.signIn(1, "Emma Walker");
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Index 3 of the bottom bar is the Favourites tab. The wait ends either when the empty text
     * shows or when the list has a row, because the favourites arrive from the server on another
     * thread.
     */
    private static MainActivity openFavourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.tab(main, 3).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        Host.waitFor(() -> main.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE || list.getChildCount() > 0);
        return main;
    }

    @Test
    public void likingInThePlayerSavesTheIdAndUnlikingRemovesIt() {
        String sound = "{\"id\":4,\"title\":\"Ocean Waves\",\"type\":0,\"category\":{\"id\":2,\"title\":\"Ocean\"},\"plays\":\"1000\"}";
        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicPlayActivity.class).putExtra("player_data", sound)).setup().get();
        // The same control toggles: the first click adds id 4 and the second click removes it
        // again.
        player.binding.likebtn.performClick();
        assertEquals(List.of("4"), session.getFavouriteItem());
        player.binding.likebtn.performClick();
        assertEquals(List.of(), session.getFavouriteItem());
    }

    @Test
    public void favouritesTabListsTheSavedSoundsAndRemovesOnTheFavouriteControl() {
        // Saved as 4 then 2, yet Thunderstorm appears first: the list follows the server's answer,
        // which HomeFeedTest shows coming back as ids 2, 4.
        session.saveFavouriteItem("4");
        session.saveFavouriteItem("2");
        MainActivity main = openFavourites();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Thunderstorm", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Ocean Waves", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Clicking the favourite icon on row 0 removes that id from both the session and the list.
        // idle() runs whatever the click queued on the main looper before the counts are read.
        list.getChildAt(0).findViewById(R.id.img_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("4"), session.getFavouriteItem());
        assertEquals(1, list.getChildCount());

        // Opening the remaining row, id 4, starts MusicPlayActivity with the sound as JSON in
        // player_data and also puts that sound first in the online player's pending list.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, new Gson().fromJson(opened.getStringExtra("player_data"), Sound.DataItem.class).getId());
        assertEquals(4, main.playerService.getOnlinePlayer().getPendingSongsItems().get(0).getId());
    }

    @Test
    public void noFavouritesShowTheEmptyText() {
        MainActivity main = openFavourites();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void sessionManagerRules() {
        SessionManager fresh = new SessionManager(RuntimeEnvironment.getApplication());
        // After clear(), every getter returns its default: language en, an empty string, not
        // premium, 0, no user and an empty track list.
        fresh.clear();
        assertEquals("en", fresh.getLanguage());
        assertEquals("", fresh.getStringValue("plans"));
        assertFalse(fresh.isPremium());
        assertEquals(0, fresh.getIntValue("notification"));
        assertNull(fresh.getUser());
        assertTrue(fresh.getLastPlayOnlineTrackList().isEmpty());

        // Saving an id that is already stored removes it, so the sequence 1, 2, 1 leaves only 2.
        fresh.saveFavouriteItem("1");
        fresh.saveFavouriteItem("2");
        fresh.saveFavouriteItem("1");
        assertEquals(List.of("2"), fresh.getFavouriteItem());

        // The last-played track list is parsed from the JSON string stored under this key.
        fresh.saveStringValue("online_player_data", "[{\"id\":7,\"title\":\"Morning Birds\"}]");
        assertEquals("Morning Birds", fresh.getLastPlayOnlineTrackList().get(0).getTitle());
        // Host.signIn writes through its own SessionManager, and fresh still sees the user, so
        // getUser reads the shared stored value rather than a per-instance copy.
        Host.signIn(2, "Liam Carter");
        assertEquals(2, fresh.getUser().getData().getId());
        fresh.clear();
        assertNull(fresh.getUser());
        assertEquals(List.of(), fresh.getFavouriteItem());
    }
}
