/*
 * Runs audio playback as a bindable Android service that owns one OnlinePlayer and the app's audio
 * focus. onCreate requests full, delay-accepting focus and creates the player, and bound clients
 * reach both through MusicBinder. The focus listener pauses the player on loss and records that in
 * SessionManager, so a later gain acts only on pauses caused by another app. onDestroy stops the
 * player and gives up focus.
 */
package com.galrevel.life_sound.utils.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.galrevel.life_sound.utils.SessionManager;

public class PlayerService extends Service {
    AudioManager audioManager;
    OnlinePlayer onlinePlayer;
    /**
     * One binder instance is handed to every client, and its getService returns this service, so
     * all bound clients share the same player.
     */
    private final IBinder musicBind = new MusicBinder();
    public OnlinePlayer getOnlinePlayer() {
        return onlinePlayer;
    }

    public void setOnlinePlayer(OnlinePlayer onlinePlayer) {
        this.onlinePlayer = onlinePlayer;
    }

    public class MusicBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }

    }

    /**
     * Gives up the focus held through the shared listener, and does nothing if onCreate never set
     * audioManager.
     */
    public void removeCallBack(){
        if (audioManager!=null){
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Focus is requested only when no AudioManager is cached yet, so at most once per service
        // instance.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(onAudioFocusChangeListener).build();
                if (audioManager!=null){
                    audioManager.requestAudioFocus(mAudioFocusRequest);
                }
            } else {
                if (audioManager!=null){
                    // Before API 26 the request asks for the same full gain as on newer versions.
                    audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
            }
        }
        if (onlinePlayer==null){
            onlinePlayer = new OnlinePlayer(this, this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // Sends a broadcast with the "start" action before the player's callbacks are removed and
        // its music is stopped.
        sendBroadcast(new Intent().setAction("start"));
        onlinePlayer.removeCallBack();
        onlinePlayer.stopMusic();
        super.onDestroy();
        removeCallBack();
        stopSelf();
        Log.d("TAG", "onDestroy: Service");
    }

    public void log(String message){
        Log.d("TAG", "log: " + message);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service and redeliver the last intent if its process is
        // killed while started.
        return START_REDELIVER_INTENT;
    }

    /**
     * Declared as a field so it already exists when onCreate passes it to the focus request;
     * inside the lambda, this is the service.
     */
    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        Log.e("TAG", ": "+focusChange );
        SessionManager sessionManager = new SessionManager(this);
        // zero or negative values mean focus was lost, positive values mean it was gained
        if (focusChange <= 0) {
            if (onlinePlayer.isPlaying()){
                if (onlinePlayer!=null){
                    onlinePlayer.pauseSong(false);
                }
                // Set only when playback was running, so a later focus gain does not act on a song
                // the user paused.
                sessionManager.saveBooleanValue("is_pause_from_other_app", true);
            }
        } else if (sessionManager.getBooleanValue("is_pause_from_other_app")){
            sessionManager.saveBooleanValue("is_pause_from_other_app", false);
            if (onlinePlayer!=null){
                onlinePlayer.pauseSong(true);
            }
        }
    };
}
