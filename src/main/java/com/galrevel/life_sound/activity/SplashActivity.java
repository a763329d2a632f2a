/*
 * Sets the splash layout and posts one delayed task on the main looper. That task checks the
 * session for a stored user and starts the matching screen.
 */
package com.galrevel.life_sound.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.utils.SessionManager;

/**
 * The launcher: shows the logo briefly, then opens MainActivity, or LogInActivity while nobody is
 * signed in.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The delay is 1500 ms, and the session is read when the task runs rather than in
        // onCreate. Finishing afterwards keeps the splash off the back stack.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            boolean signedIn = new SessionManager(this).getUser() != null;
            startActivity(new Intent(SplashActivity.this, signedIn ? MainActivity.class : LogInActivity.class));
            finish();
        }, 1500);
    }
}
