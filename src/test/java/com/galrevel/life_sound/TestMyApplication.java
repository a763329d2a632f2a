package com.galrevel.life_sound;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galrevel.life_sound.utils.player.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;

import server.ApiServer;

/**
 * Robolectric's application for the tests and the start command. It does the host's part: the
 * server stand-in runs on 127.0.0.1 and the app's base address points at it, and PlayerService is
 * created and handed to bindService as Android does for BIND_AUTO_CREATE.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    private static ApiServer server;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static, so the server starts once per JVM and is reused by the tests, even though each
        // test gets a new application.
        if (server == null) {
            try {
                server = ApiServer.start("stubs/server/data.json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The app takes its base address from this property. HomeFeedTest swaps it and puts it
            // back.
            System.setProperty("life_sound.base_url", server.url());
        }
    }

    @Override
    public void beforeTest(Method method) {
        // A fresh service for each test, ready before any activity binds.
        PlayerService service = Robolectric.setupService(PlayerService.class);
        // The binder from onBind is what a bindService caller receives in onServiceConnected.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, PlayerService.class), service.onBind(null));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
