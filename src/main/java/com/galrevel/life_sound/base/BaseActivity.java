/*
 * Base for screens that share one music player bar and one bound PlayerService. onCreate fixes
 * portrait orientation, makes the status bar transparent and binds the service, and
 * musicConnection stores it and attaches playerListener. onResume inflates bottom_player once per
 * activity into footer_container, wires its play and open taps, and registers playerReceiver,
 * which updates the bar from player broadcasts. Play state, bar visibility and the last shown song
 * are static, so the bar in every activity shows the same values, and onDestroy unbinds and
 * unregisters.
 */
package com.galrevel.life_sound.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MainActivity;
import com.galrevel.life_sound.activity.MusicPlayActivity;
import com.galrevel.life_sound.databinding.BottomPlayerBinding;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.retrofit.Const;
import com.galrevel.life_sound.utils.SessionManager;
import com.galrevel.life_sound.utils.player.OnlinePlayer;
import com.galrevel.life_sound.utils.player.PlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    Intent service;
    /* Music Player */
    private BottomPlayerBinding bottomPlayerBinding;
    /**
     * Shared by all activities; set by playerListener and playerReceiver and bound into each
     * bottom bar.
     */
    public static final ObservableBoolean isPlay = new ObservableBoolean(false);
    /**
     * Bound into every bar as an observable, so one set from any activity shows or hides all the
     * bars bound to it.
     */
    private static final ObservableInt playerVisibility = new ObservableInt(View.GONE);
    public static List<Sound.DataItem> songsItems = new ArrayList<>();
    /**
     * Last song decoded from a broadcast; onResume puts it into a newly created bar so an activity
     * opened later starts with the current song.
     */
    public static Sound.DataItem latestSongsItem;
    public static int currentPositionOfPlayer = 0;
    public PlayerService playerService;
    public SessionManager sessionManager;
    private Sound.DataItem downLoadItem;
    public OnlinePlayer.PlayerListener playerListener = new OnlinePlayer.PlayerListener() {

        @Override
        public void onProgressChanged(long totalTime, long currentTime) {

        }

        @Override
        public void onPlayPause(Boolean isPlaying) {
            // bottomPlayerBinding is created in onResume, so a callback that arrives before that
            // throws here. Null means the player stopped.
            isPlay.set(isPlaying != null && isPlaying);
            bottomPlayerBinding.setIsPlay(isPlay);
        }

        @Override
        public void onNextPreviousMusicChange(boolean isNext, boolean isPrev, Sound.DataItem currentItem) {

        }
    };

    private void slideToTop(View view) {
        // Starts the view one full height below its place and slides it up over 300 ms; it is made
        // visible at once so it shows while moving.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(300);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }

    private void slideToBottom(View view) {
        // Slides down by the view's height; GONE is set only in onAnimationEnd so the view stays
        // visible until the slide finishes.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(300);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getWindow().getDecorView();
        // Dispatches the insets to the decor view and returns them with the same system window
        // values it received.
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets applied = v.onApplyWindowInsets(insets);
            return applied.replaceSystemWindowInsets(
                    applied.getSystemWindowInsetLeft(),
                    applied.getSystemWindowInsetTop(),
                    applied.getSystemWindowInsetRight(),
                    applied.getSystemWindowInsetBottom());
        });
        ViewCompat.requestApplyInsets(rootView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        sessionManager = new SessionManager(this);
        service = new Intent(BaseActivity.this, PlayerService.class);
        // Binding completes asynchronously, so playerService stays null until musicConnection is
        // called, which is why later code checks it for null.
        bindService(service, musicConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service may not be bound yet on the first resume, in which case onServiceConnected
        // attaches the listener; on later resumes this line attaches it again.
        if (playerService != null && playerService.getOnlinePlayer() != null)
            playerService.getOnlinePlayer().setCallBack(playerListener);
        if (bottomPlayerBinding == null) {
            // Inflated with no parent and attached by hand; the null check keeps one bar per
            // activity instance across resumes.
            bottomPlayerBinding = DataBindingUtil.bind(LayoutInflater.from(BaseActivity.this).inflate(R.layout.bottom_player, null, false));
            LinearLayout bottomLayout = findViewById(R.id.footer_container);
            // Layouts without footer_container get no visible bar, but bottomPlayerBinding is
            // still created, so callbacks and broadcasts still update it.
            if (bottomLayout != null) {
                bottomLayout.removeAllViews();
                bottomLayout.addView(bottomPlayerBinding.getRoot());
                bottomPlayerBinding.ivPlay.setOnClickListener(view -> {
                    // Toggles against the player's current playWhenReady, so a tap pauses while
                    // playing and resumes while paused.
                    if (playerService != null && playerService.getOnlinePlayer() != null && playerService.getOnlinePlayer().player != null)
                        playerService.getOnlinePlayer().playPauseSong(!playerService.getOnlinePlayer().player.getPlayWhenReady());
                });
                bottomPlayerBinding.lnrPlay.setOnClickListener(view -> {
                    if (bottomPlayerBinding != null && bottomPlayerBinding.getPlayerData() != null) {
                        Intent input = new Intent(BaseActivity.this, MusicPlayActivity.class);
                        // The bar's song goes to MusicPlayActivity as JSON under player_data, the
                        // same key the broadcast uses.
                        input.putExtra("player_data", new Gson().toJson(bottomPlayerBinding.getPlayerData()));
                        startActivity(input);
                    }
                });
                bottomPlayerBinding.setPlayerVisibility(playerVisibility);
                if (latestSongsItem != null) {
                    bottomPlayerBinding.setPlayerData(latestSongsItem);
                }
            }
            bottomPlayerBinding.setIsPlay(isPlay);
        }
        registerReceiver(playerReceiver, Const.PLAYER_RECEIVER);
    }

    public BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before onResume has created the bar are dropped entirely,
            // including the is_play flag.
            if (bottomPlayerBinding != null) {
                boolean isShow = intent.getBooleanExtra("is_show_player", false);
                isPlay.set(intent.getBooleanExtra("is_play", false));
                if (isShow) {
                    String playerItemString = intent.getStringExtra("player_data");
                    // A show request without usable player_data leaves the bar's song and
                    // visibility unchanged.
                    if (playerItemString != null && !playerItemString.isEmpty()) {
                        latestSongsItem = new Gson().fromJson(playerItemString, Sound.DataItem.class);
                        playerVisibility.set(View.VISIBLE);
                        bottomPlayerBinding.setPlayerData(latestSongsItem);
                        bottomPlayerBinding.setIsPlay(isPlay);
                    }
                } else {
                    playerVisibility.set(View.GONE);
                }
            }
        }
    };

    public File getPath() {
        // Uses the app's external files directory when external storage is mounted, otherwise the
        // internal files directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getExternalFilesDir(null) : getFilesDir();
    }

    private final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps only the first service instance if the connection is reported again.
            if (playerService == null) {
                PlayerService.MusicBinder binder = (PlayerService.MusicBinder) service;
                playerService = binder.getService();
                if (playerService.getOnlinePlayer() != null)
                    playerService.getOnlinePlayer().setCallBack(playerListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(musicConnection);
        unregisterReceiver(playerReceiver);
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against each entry the system reports as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    protected Boolean isActivityRunning() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> activitys = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < activitys.size(); i++) {
            // True if any task the system reports has MainActivity as its base activity; the name
            // match ignores case.
            if (MainActivity.class.getCanonicalName().equalsIgnoreCase(activitys.get(i).baseActivity.getClassName()))
                return true;
        }
        return false;
    }

}
