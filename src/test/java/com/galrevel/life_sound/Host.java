package com.galrevel.life_sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrevel.life_sound.utils.SessionManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What Android does around the app in the tests: launching started activities, waiting for the server. */
public final class Host {
    private Host() {
    }

    /** Stores a user of the server stand-in in the session, as sign-in leaves it. */
    public static void signIn(int id, String fullname) {
        // This is the JSON shape sign-in stores under "user", and getUser() reads it back. The
        // fullname goes in unescaped, so it must hold no quote or backslash.
        new SessionManager(RuntimeEnvironment.getApplication()).saveStringValue("user",
                "{\"status\":true,\"data\":{\"id\":" + id + ",\"fullname\":\"" + fullname + "\",\"image\":\"users/a.jpg\"}}");
    }

    /** The tabs of MainActivity's bottom bar. */
    public static View tab(Activity main, int index) {
        // The index is the child's position in the bar. With a right-to-left language the order is
        // reversed, as MainActivityTest shows.
        return ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(index);
    }

    /**
     * Runs the main looper, and the clock in small steps, until the condition holds: server answers
     * arrive from OkHttp's threads and the player works on its own.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, because the looper's clock is simulated while the
        // server and player run on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round moves the simulated clock 10 ms, so the app's posted delays also pass
            // while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds by then still returns even
            // past the deadline.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A real sleep gives OkHttp's and the player's threads time to post their results
                // to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity that the app started last, as Android would. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        // getNextStartedActivity removes the intent it returns. Null means nothing was started,
        // and getComponent then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static void texts(View view, List<String> out) {
        // A hidden view hides its whole subtree, so the subtree is skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Puts a 30 s silent WAV for each sound in the player's cache folder, where the proxy finds it,
     * as the sound files can't be fetched here.
     */
    public static void cacheSounds(String... sounds) throws IOException {
        // 8000 one-byte mono samples a second, so 30 s gives 240000 data bytes.
        int rate = 8000, length = rate * 30;
        // A 44-byte header comes before the samples. WAV fields are little-endian.
        ByteBuffer wav = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + data length, the file size minus 8. The fmt chunk holds: size 16,
        // PCM format 1, one channel, the rate, a byte rate equal to the rate, block align 1, 8
        // bits.
        wav.put("RIFF".getBytes()).putInt(36 + length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(length);
        // 8-bit PCM is unsigned and 128 is its zero level, so every sample is silence.
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        for (String sound : sounds) {
            // The path follows the layout in which the proxy looks up a sound's cached URL. The
            // name ends in .mp3, but the content stays WAV.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache/media.example/public/storage/sounds/" + sound + ".mp3");
            // mkdirs' result is ignored, since the folder already exists after the first sound.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(wav.array());
            }
        }
    }

    /**
     * Turns the player's audio renderer off: the machine has no audio output, and Robolectric's
     * would take a whole sound at once. Playback then runs on the player's own clock.
     */
    public static void withoutAudioOutput(SimpleExoPlayer player) {
        // The cast holds only while the player is built with a DefaultTrackSelector.
        DefaultTrackSelector selector = (DefaultTrackSelector) player.getTrackSelector();
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                // Disables every audio renderer, not only the first.
                selector.setParameters(selector.buildUponParameters().setRendererDisabled(i, true));
            }
        }
    }
}
