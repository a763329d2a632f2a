package com.galrevel.life_sound;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galrevel.life_sound.activity.LogInActivity;
import com.galrevel.life_sound.activity.MainActivity;
import com.galrevel.life_sound.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches SplashActivity, follows it to LogInActivity and signs in as a
 * user would, follows to MainActivity, lets the home feed load from the server stand-in, prints the
 * texts on screen and saves target/start.png.
 * Not part of the test suite (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("[start] SplashActivity shown");
        // Two seconds of main-looper time covers the splash delay. Robolectric doesn't launch
        // started activities itself, so Host.launchNext does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LogInActivity logIn = Host.launchNext(LogInActivity.class);
        System.out.println("[start] LogInActivity shown; signing in as Mia Stone, mia@example.com");
        ((EditText) logIn.findViewById(R.id.et_full_name)).setText("Mia Stone");
        ((EditText) logIn.findViewById(R.id.et_email)).setText("mia@example.com");
        logIn.findViewById(R.id.btn_sign_in).performClick();
        Host.waitFor(logIn::isFinishing);
        MainActivity main = Host.launchNext(MainActivity.class);
        View loader = main.findViewById(R.id.lout_loader);
        // The loader is hidden once the home feed request has answered.
        Host.waitFor(() -> loader.getVisibility() == View.GONE);
        // Lets posted layout work run before the texts are read and the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Host.texts(decor, texts);
        System.out.println("[start] MainActivity shows: " + String.join(" | ", texts));
        // Uses the decor view's laid-out size. A width or height of 0 would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative path. The target folder must already exist under the working directory, or
        // opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: target/start.png " + decor.getWidth() + "x" + decor.getHeight());
    }
}
