/*
 * Robolectric tests that drive the sound player from the home list. They tap a sound tile in
 * MainActivity, pick up the MusicPlayActivity it starts, press play and then check the
 * OnlinePlayer held by that activity's playerService. The helpers are used in that order:
 * openFromHome clicks a tile and idles the main looper, play presses the play button and hands the
 * resulting player object to Host.withoutAudioOutput, and the tests read results back through
 * playing, icon and plays. plays asks the backend's home-page endpoint for a sound's play count,
 * so a test can see that count rise after playback starts.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.SessionManager;
import com.galrevel.life_sound.utils.player.OnlinePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Runs before every test in this class with the three sound names that the assertions below
     * match against: gentle_rain, thunderstorm and rain_on_window.
     */
    @Before
    public void cacheSounds() throws Exception {
        Host.cacheSounds("gentle_rain", "thunderstorm", "rain_on_window");
    }

    /** Taps sound `index` of the first category on Home and opens it in the player. */
    static MusicPlayActivity openFromHome(MainActivity main, int index) {
        // rv_category holds the categories, and the rv_music list of its first child holds that
        // category's sound tiles. In these tests index 0 is Gentle Rain and index 1 is the premium
        // sound.
        RecyclerView categories = main.findViewById(R.id.rv_category);
        ((RecyclerView) categories.getChildAt(0).findViewById(R.id.rv_music)).getChildAt(index).performClick();
        MusicPlayActivity player = Host.launchNext(MusicPlayActivity.class);
        // Runs the tasks queued on the main looper so that the caller sees the player screen after
        // they have run.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** Presses play; the machine has no audio output (Host.withoutAudioOutput). */
    private static MusicPlayActivity play(MusicPlayActivity player) {
        // The player object exists only after this click. For a premium sound the click opens a
        // dialog instead and player stays null (see premiumSoundAsksToSubscribe), so play is only
        // used on sound 0.
        player.binding.imgPlay.performClick();
        Host.withoutAudioOutput(player.playerService.getOnlinePlayer().player);
        return player;
    }

    /**
     * Fetches the home page synchronously with execute(), flattens the sounds of every category
     * and takes the first one with this id. getPlays is parsed with Integer.parseInt, so it is a
     * String, and get() throws when no sound has that id.
     */
    private static int plays(int id) throws Exception {
        return Integer.parseInt(RetrofitClient.getService().getHomePageData("123").execute().body().getData().getCategory()
                .stream().flatMap(c -> c.getSounds().stream()).filter(s -> s.getId() == id).findFirst().get().getPlays());
    }

    private static String playing(OnlinePlayer onlinePlayer) {
        // The current media item's URI; the tests match it by its file-name ending.
        return onlinePlayer.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static int icon(ImageView view) {
        // Drawable resource the image was created from, for example R.drawable.ic_pause while
        // playing.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playingAFreeSoundFromHomeShowsTheMiniPlayer() throws Exception {
        // setup() moves the activity through create, start and resume.
        ActivityController<MainActivity> mainController = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The loader view turning GONE is taken as the sign that the home feed has loaded.
        Host.waitFor(() -> main.findViewById(R.id.lout_loader).getVisibility() == View.GONE);
        // The player opens with main paused, and the mini-player checks run only after the
        // resume() further down.
        mainController.pause();
        MusicPlayActivity player = openFromHome(main, 0);
        assertEquals("Gentle Rain", player.binding.tvTitle.getText().toString());
        assertEquals("Rain", player.binding.tvCatTitle.getText().toString());
        assertFalse(player.binding.likebtn.isLiked());
        // Play count read before playback, to be compared once playback has started.
        int before = plays(1);

        play(player);
        OnlinePlayer onlinePlayer = player.playerService.getOnlinePlayer();
        // Playback starts through the service, so the test waits for playWhenReady to turn true.
        Host.waitFor(() -> onlinePlayer.player.getPlayWhenReady());
        // The whole category is queued, ids 1, 2 and 3 in home-feed order, which is the list that
        // next and previous move through.
        assertEquals(List.of(1, 2, 3), onlinePlayer.getAudioList().stream().map(Sound.DataItem::getId).collect(Collectors.toList()));
        assertTrue(playing(onlinePlayer).endsWith("media.example/public/storage/sounds/gentle_rain.mp3"));
        assertEquals(R.drawable.ic_pause, icon(player.binding.imgPlay));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Playing posts exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The server count is polled rather than read once; a failed request counts as false
        // instead of ending the test.
        Host.waitFor(() -> {
            try {
                return plays(1) == before + 1;
            } catch (Exception e) {
                return false;
            }
        });

        // Back finishes the player without starting another activity, and control passes to the
        // mini player in MainActivity's footer.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        mainController.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The mini player is the first child of footer_container.
        View mini = ((android.view.ViewGroup) main.findViewById(R.id.footer_container)).getChildAt(0);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Gentle Rain", ((TextView) mini.findViewById(R.id.tv_title)).getText().toString());
        ImageView play = mini.findViewById(R.id.iv_play);
        assertEquals(R.drawable.ic_pause, icon(play));
        // The first tap pauses and switches the icon to ic_play, and the second tap resumes.
        // Idling after each tap lets the posted UI update run.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onlinePlayer.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play, icon(play));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onlinePlayer.player.getPlayWhenReady());
    }

    @Test
    public void nextAndPreviousSkipPremiumSoundsUnlessPremium() {
        MusicPlayActivity player = play(openFromHome(HomeFeedTest.startLoaded(), 0));
        OnlinePlayer onlinePlayer = player.playerService.getOnlinePlayer();

        // As a free user: next from Gentle Rain passes over the premium thunderstorm and lands on
        // rain_on_window, previous leaves rain_on_window playing, and next from the last sound
        // wraps around to gentle_rain.
        player.binding.ivNext.performClick();
        assertTrue(playing(onlinePlayer).endsWith("rain_on_window.mp3"));
        player.binding.ivPrevious.performClick();
        assertTrue(playing(onlinePlayer).endsWith("rain_on_window.mp3"));
        player.binding.ivNext.performClick();
        assertTrue(playing(onlinePlayer).endsWith("gentle_rain.mp3"));

        // Setting the isPremium flag mid-test takes effect on the next click, so thunderstorm is
        // no longer skipped.
        new SessionManager(player).saveBooleanValue("isPremium", true);
        player.binding.ivNext.performClick();
        assertTrue(playing(onlinePlayer).endsWith("thunderstorm.mp3"));
    }

    @Test
    public void premiumSoundAsksToSubscribe() {
        MainActivity main = HomeFeedTest.startLoaded();
        MusicPlayActivity player = openFromHome(main, 1);
        // For a premium sound, play shows a subscribe dialog and creates no player.
        player.binding.imgPlay.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNull(player.playerService.getOnlinePlayer().player);
        // Cancel dismisses the dialog. A second press on play shows a new dialog, whose subscribe
        // button closes it and opens PurchasePremiumActivity.
        popup.findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());

        player.binding.imgPlay.performClick();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_subscribe).performClick();
        assertFalse(popup.isShowing());
        assertEquals(PurchasePremiumActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioFocusLossPausesAndGainResumesOnlyWhatItPaused() {
        MusicPlayActivity player = play(openFromHome(HomeFeedTest.startLoaded(), 0));
        OnlinePlayer onlinePlayer = player.playerService.getOnlinePlayer();
        // Waits until the sound is playing, then takes the focus listener from the last focus
        // request that the shadow AudioManager recorded.
        Host.waitFor(onlinePlayer::isPlaying);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // A focus loss pauses playback, and the following gain resumes what the loss paused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(onlinePlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(onlinePlayer.isPlaying());

        // A pause made by the user before a transient loss must not be undone by the gain that
        // follows.
        onlinePlayer.playPauseSong(false);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(onlinePlayer.isPlaying());
    }

    @Test
    public void stoppingTheServiceHidesTheMiniPlayerWithoutACrash() {
        MainActivity main = HomeFeedTest.startLoaded();
        play(openFromHome(main, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Attaches MainActivity's listener so that the service shutdown reaches the mini player.
        main.playerService.getOnlinePlayer().setCallBack(main.playerListener);

        // onDestroy is called directly. Afterwards the player is released (null), the static
        // isPlay flag is false and the mini player is hidden.
        main.playerService.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.playerService.getOnlinePlayer().player);
        assertFalse(MainActivity.isPlay.get());
        assertEquals(View.GONE, ((android.view.ViewGroup) main.findViewById(R.id.footer_container)).getChildAt(0).getVisibility());
    }

    @Test
    public void seekBarMovesThePlayerToItsPercentage() {
        MusicPlayActivity player = play(openFromHome(HomeFeedTest.startLoaded(), 0));
        OnlinePlayer onlinePlayer = player.playerService.getOnlinePlayer();
        // Waits for the 30000 ms duration to be known. The progress is a percentage of it, so 50
        // gives 15000 ms.
        Host.waitFor(() -> onlinePlayer.player.getDuration() == 30000);

        player.binding.materialSeekBar.setProgress(50);
        // setProgress alone does not seek. The seek is applied when the listener's
        // onStopTrackingTouch runs, as on a finger release, and playback keeps going afterwards.
        shadowOf(player.binding.materialSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.binding.materialSeekBar);
        assertEquals(15000, onlinePlayer.player.getCurrentPosition());
        assertTrue(onlinePlayer.player.getPlayWhenReady());
    }
}
