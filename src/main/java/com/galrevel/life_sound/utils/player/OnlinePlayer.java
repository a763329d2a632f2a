/*
 * Streams sound tracks through a local caching proxy with ExoPlayer, and keeps a media
 * notification, a media session and a foreground service in step with playback. playMusic
 * registers a receiver for notification buttons and saves the track list. It calls initPlayer only
 * when the chosen track differs from the loaded one or repeat-one is on. initPlayer builds the
 * player, notification and session once, then only swaps in one media item per track. Skip and
 * play requests from the receiver, the session and track end all go through nextPreviousSong and
 * playPauseSong, and stopMusic tears everything down so the next playMusic builds afresh.
 */
package com.galrevel.life_sound.utils.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.gson.Gson;
import com.galrevel.life_sound.MyApplication;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MusicPlayActivity;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OnlinePlayer {
    /**
     * Holds the ID of the item last passed to playMusic(list, item, position) and stays -1 until
     * then; it is static, so every instance shares it, and no other method updates it.
     */
    public static int currentMusicId=-1;
    /**
     * Serves both as the notification channel ID and as the media session tag.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "com.galrevel.life_sound";


    /**
     * Callbacks for a screen that mirrors playback; progress arrives once a second from the
     * main-looper handler while playing and a listener is attached.
     */
    public interface PlayerListener {
        void onNextPreviousMusicChange(boolean isShow, boolean isPlay, Sound.DataItem songsItem);

        /**
         * Receives null from stopMusic, so an implementer must handle three states: playing,
         * paused and stopped.
         */
        void onPlayPause(Boolean isPlay);

        /**
         * Values are ExoPlayer milliseconds; stopMusic reports 0 and 0.
         */
        void onProgressChanged(long duration, long progress);
    }
    /**
     * Current track; notification title, text and artwork are read from it, and
     * startMusicWhenReady replaces it with the loaded media item's tag when the IDs differ.
     */
    private Sound.DataItem songsItem;
    private PlayerListener playerListener;
    /**
     * The queue that position indexes into; each playMusic(list, item, position) call replaces it
     * with a copy of the given list.
     */
    private List<Sound.DataItem> songsItems = new ArrayList<>();
    /**
     * Stored by setSongsItemsAndPosition and returned by the getters; no playback method here
     * reads it.
     */
    private List<Sound.DataItem> pendingSongsItems = new ArrayList<>();
    public SimpleExoPlayer player;
    /**
     * True when the last list given to playMusic had an entry missing from the previous queue;
     * nothing in this class reads it.
     */
    public boolean isNewPlayer = true;
    /**
     * Index into songsItems of the current track; nextPreviousSong moves it and initPlayer builds
     * the media URL from it.
     */
    private int position = 0;
    private int pendingPosition = 0;
    private boolean isShuffle;
    /**
     * REPEAT_ONE keeps position fixed on skips and forces playMusic to reload the same track.
     */
    private RepeatMode repeatMode;
    /**
     * Remembers the sound ID last loaded; null means nothing is loaded, which makes playMusic call
     * initPlayer.
     */
    private MyPlayer myPlayer;
    Context context;
    /**
     * Main-looper handler that drives the progress ticks.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops musicReceiver from being registered twice; stopMusic and removeCallBack reset it.
     */
    private boolean isRegister = false;
    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;
    private final SessionManager sessionManager;
    private final PlayerService playerService;
    HttpProxyCacheServer proxy;

    /**
     * The ordinal is what is stored under "repeat_mode" and what getRepeatMode returns: 0 NONE, 1
     * REPEAT_ONE, 2 REPEAT_ALL.
     */
    enum RepeatMode {
        NONE, REPEAT_ONE, REPEAT_ALL
    }

    public OnlinePlayer(PlayerService playerService, Context context) {
        this.playerService = playerService;
        this.context = context;
        sessionManager = new SessionManager(context);
        isShuffle = sessionManager.getBooleanValue("is_shuffle");
        // The saved int picks the mode by ordinal, so 1 gives REPEAT_ONE; any value outside 0 to 2
        // throws ArrayIndexOutOfBoundsException here.
        repeatMode = RepeatMode.values()[sessionManager.getIntValue("repeat_mode")];
        // initPlayer hands ExoPlayer this proxy's local URL instead of the remote one, so streamed
        // audio is cached.
        proxy = MyApplication.getProxy(context);

    }

    public List<Sound.DataItem> getPendingSongsItems() {
        return pendingSongsItems;
    }
    public int getPendingPosition() {
        return pendingPosition;
    }
    /**
     * Only stores a list and index for later retrieval; it starts no playback.
     */
    public void setSongsItemsAndPosition(List<Sound.DataItem> pendingSongsItems, int pendingPosition) {
        this.pendingSongsItems=pendingSongsItems;
        this.pendingPosition=pendingPosition;
    }
    /**
     * songsItem must be non-null, because its ID is read before the empty-list fallback below.
     */
    public void playMusic(List<Sound.DataItem> songsItems, Sound.DataItem songsItem, int position) {
        // If registration throws, the exception is logged and isRegister stays false, so the next
        // call tries again.
        if (!isRegister) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.exoplayer.next");
                intentFilter.addAction("com.google.android.exoplayer.prev");
                intentFilter.addAction("com.google.android.exoplayer.pause");
                intentFilter.addAction("com.google.android.exoplayer.play");
                context.registerReceiver(musicReceiver, intentFilter);
                isRegister = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // containsAll compares with equals: with queue [A, B, C], a new list [A, B] gives false
        // and [A, D] gives true.
        isNewPlayer = !this.songsItems.containsAll(songsItems);
        // Copying keeps later changes to the caller's list out of the queue.
        this.songsItems = new ArrayList<>();
        this.songsItems.addAll(songsItems);
        if (this.songsItems != null && !this.songsItems.isEmpty()) {
            // Saved as JSON so that getLastPlayOnlineTrackList can restore the queue when an empty
            // list arrives later.
            sessionManager.saveStringValue("online_player_data", new Gson().toJson(this.songsItems));
        }
        this.songsItem = songsItem;
        currentMusicId=songsItem.getId();
        // An empty list restores the saved queue and takes the track by position, so position must
        // be valid for that list, while currentMusicId still holds the passed item's ID.
        if (songsItems.isEmpty()) {
            this.songsItems = sessionManager.getLastPlayOnlineTrackList();
            this.songsItem = this.songsItems.get(position);
        }
        mediaItems = new ArrayList<>();
        this.position = position;
        // Asking for the track already loaded does nothing to playback under NONE or REPEAT_ALL;
        // under REPEAT_ONE it always restarts from the beginning.
        if (myPlayer == null || myPlayer.getSoundID() != this.songsItem.getId() || repeatMode == RepeatMode.REPEAT_ONE) {
            initPlayer();
        }

    }

    /**
     * Maps each of the four filtered notification actions onto nextPreviousSong or playPauseSong.
     */
    private final BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.google.android.exoplayer.next":
                    nextPreviousSong(true);
                    break;
                case "com.google.android.exoplayer.prev":
                    nextPreviousSong(false);
                    break;
                case "com.google.android.exoplayer.pause":
                    playPauseSong(false);
                    break;
                case "com.google.android.exoplayer.play":
                    playPauseSong(true);
                    break;
            }
        }
    };

    /**
     * Replays the current queue and track; an earlier argument call must have set songsItem, and
     * position and currentMusicId stay unchanged.
     */
    public void playMusic() {
        if (!isRegister) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.exoplayer.next");
                intentFilter.addAction("com.google.android.exoplayer.prev");
                intentFilter.addAction("com.google.android.exoplayer.pause");
                intentFilter.addAction("com.google.android.exoplayer.play");
                context.registerReceiver(musicReceiver, intentFilter);
                isRegister = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (songsItems != null && !songsItems.isEmpty()) {
            sessionManager.saveStringValue("online_player_data", new Gson().toJson(songsItems));
        }
        mediaItems = new ArrayList<>();
        if (myPlayer == null || myPlayer.getSoundID() != songsItem.getId() || repeatMode == RepeatMode.REPEAT_ONE) {
            initPlayer();
        }

    }

    /**
     * Reposts itself every 1000 ms until stopProgress removes it; it reports only while a listener
     * and a player exist, but keeps ticking either way.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (playerListener != null && player != null) {
                playerListener.onProgressChanged(player.getDuration(), player.getCurrentPosition());
            }
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Holds at most one item, so ExoPlayer never has a multi-track playlist and queue moves happen
     * in this class.
     */
    List<MediaItem> mediaItems = new ArrayList<>();

    private void initPlayer() {
        String NOTIFICATION_CHANNEL_NAME = "Channel human readable title";
        // Channels are needed from Android 8.0; creating one again with the same ID and values has
        // no effect, so running this on every call does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // The URL comes from songsItems.get(position) rather than songsItem, so position must be
        // in range for the queue.
        String proxyUrl = proxy.getProxyUrl("https://media.example/public/storage/" + songsItems.get(position).getSound());


        // Reuse path: replaces the single item and restarts from zero, keeping the existing
        // notification and session and refreshing only the lock-screen artwork.
        if (player != null) {
            mediaItems = new ArrayList<>();
            // The DataItem rides along as the tag, so startMusicWhenReady can recover which track
            // is loaded.
            MediaItem mediaItem = new MediaItem.Builder().setTag(songsItems.get(position)).setUri(Uri.parse(proxyUrl)).build();
            mediaItems.add(mediaItem);
            player.setMediaItems(mediaItems);
            player.seekTo(0, 0);
            player.setPlayWhenReady(true);
            player.prepare();
            startMusicWhenReady();
            setLockScreenNotification();

            return;
        }

        // First-time path: builds the player, notification manager, media session and connector,
        // wires them together, then prepares.
        player = new SimpleExoPlayer.Builder(context).build();

        mediaItems = new ArrayList<>();

        MediaItem mediaItem = new MediaItem.Builder().setTag(songsItems.get(position)).setUri(Uri.parse(proxyUrl)).build();
        mediaItems.add(mediaItem);

        player.setMediaItems(mediaItems);
        player.seekTo(0, 0);
        playerNotificationManager = new PlayerNotificationManager.Builder(context, 2, NOTIFICATION_CHANNEL_ID, new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public String getCurrentContentTitle(Player player) {
                return songsItem.getTitle();
            }

            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                // Tapping the notification opens MusicPlayActivity with the current track as JSON
                // and a flag marking the notification as the source; Android 12 and later require
                // a mutability flag such as FLAG_IMMUTABLE.
                Intent intent = new Intent(context.getApplicationContext(), MusicPlayActivity.class);
                intent.putExtra("player_data", new Gson().toJson(songsItems.get(OnlinePlayer.this.position)));
                intent.putExtra("is_from_notification", true);
                return PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            @Nullable
            @Override
            public String getCurrentContentText(@NonNull Player player) {
                Log.d("TAG", "getCurrentContentText: ");
                return songsItem.getCategory().getTitle();
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(@NonNull Player player, @NonNull PlayerNotificationManager.BitmapCallback callback) {
                // Returns null at once and hands the bitmap over through the callback when Glide
                // finishes, so the notification first appears without a large icon.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context.getApplicationContext()).asBitmap().load("https://media.example/public/storage/" + songsItem.getImage()).placeholder(R.drawable.circle_drawable);

                requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }


                });
                return null;
            }
        }).setNextActionIconResourceId(R.drawable.ic_next).setPreviousActionIconResourceId(R.drawable.ic_previous).setPlayActionIconResourceId(R.drawable.ic_play).setPauseActionIconResourceId(R.drawable.ic_pause).setChannelNameResourceId(R.string.app_name).setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Each posted notification promotes the service to foreground with that
                // notification, keeping playback running in the background.
                playerService.startForeground(notificationId, notification);
            }
        }).setCustomActionReceiver(new CustomAction()).build();
        mediaSession = new MediaSessionCompat(context, NOTIFICATION_CHANNEL_ID);

        mediaSession.setActive(true);
        playerNotificationManager.setUseChronometer(false);
        // The later setUseNextAction(true) call overrides this false, so only the previous button
        // stays off in the expanded view.
        playerNotificationManager.setUseNextAction(false);
        playerNotificationManager.setUsePreviousAction(false);
        playerNotificationManager.setUseNextActionInCompactView(true);
        playerNotificationManager.setUsePreviousActionInCompactView(true);
        playerNotificationManager.setUsePlayPauseActions(false);
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        setLockScreenNotification();
        playerNotificationManager.setSmallIcon(R.drawable.logo);
        // Routes session play, pause and skip requests to this class's methods, so shuffle, repeat
        // and premium rules apply; seek goes straight to the player, and the other actions do
        // nothing.
        mediaSessionConnector.setControlDispatcher(new ControlDispatcher() {
            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                Log.d("TAG", "dispatchSetPlayWhenReady: ");
                playPauseSong(playWhenReady);
                return false;
            }

            @Override
            public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                // windowIndex is ignored, because the player only ever holds one item.
                player.seekTo(positionMs);
                return false;
            }

            @Override
            public boolean dispatchPrevious(Player player) {
                Log.d("TAG", "dispatchPrevious: ");
                nextPreviousSong(false);
                return false;
            }

            @Override
            public boolean dispatchNext(Player player) {
                Log.d("TAG", "dispatchNext: ");
                nextPreviousSong(true);
                return false;
            }

            @Override
            public boolean dispatchFastForward(Player player) {
                return false;
            }

            @Override
            public boolean dispatchRewind(Player player) {
                return false;
            }

            @Override
            public boolean dispatchStop(Player player, boolean reset) {
                return false;
            }

            @Override
            public boolean dispatchSetPlaybackParameters(Player player, PlaybackParameters playbackParameters) {
                Log.d("TAG", "dispatchSetPlaybackParameters: ");
                return false;
            }

            @Override
            public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
                return false;
            }

            @Override
            public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
                return false;
            }

            @Override
            public boolean isRewindEnabled() {
                return false;
            }

            @Override
            public boolean isFastForwardEnabled() {
                return false;
            }

            @Override
            public boolean dispatchPrepare(Player player) {
                return false;
            }
        });

        // The session token is attached before setPlayer, so the notification is linked to the
        // session from its first post.
        playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
        mediaSessionConnector.setPlayer(player);
        player.setForegroundMode(true);
        // Network wake mode holds CPU and Wi-Fi wake locks while streaming.
        player.setWakeMode(C.WAKE_MODE_NETWORK);
        playerNotificationManager.setUseNextAction(true);
        playerNotificationManager.setPlayer(player);
        playerNotificationManager.setRewindIncrementMs(0);
        playerNotificationManager.setFastForwardIncrementMs(0);
        player.prepare();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Every return to READY, such as after a seek's buffering, turns playback back on,
                // even if it was paused before.
                if (state == Player.STATE_READY) {
                    player.setPlayWhenReady(true);
                }
                if (state == Player.STATE_ENDED) {
                    // With 3 tracks at position 2 and shuffle off, the end of the track moves to
                    // 3, which wraps to 0; under REPEAT_ONE the same track reloads.
                    nextPreviousSong(true);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Progress ticks start and stop only while a listener is attached; setCallBack
                // pushes the current state, and starts the ticks while playing, when one attaches
                // later.
                if (playerListener != null) {
                    playerListener.onPlayPause(playWhenReady);
                    if (playWhenReady) {
                        startProgress();
                    } else {
                        stopProgress();
                    }
                }
            }
        });
        // Runs right after prepare, not on READY; the tag it reads is set as soon as the media
        // items are set.
        startMusicWhenReady();
    }

    /**
     * Once the art loads, installs a new queue navigator that feeds the lock screen; until then
     * the previous navigator, with its older bitmap, stays in place.
     */
    private void setLockScreenNotification() {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context.getApplicationContext()).asBitmap().load("https://media.example/public/storage/" + songsItem.getImage()).placeholder(R.drawable.circle_drawable);

        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The queue size is capped at 1000; windowIndex is ignored, and songsItem is read
                // at call time, so the text follows the current track while the bitmap stays the
                // one loaded here.
                mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession, 1000) {
                    @Override
                    public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
                        bundle.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, resource);
                        bundle.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songsItem.getCategory().getTitle());
                        return new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(songsItem.getId()))
                                .setIconBitmap(resource).setTitle(songsItem.getTitle())
                                .setDescription(context.getResources().getString(R.string.app_name)).setExtras(bundle).build();
                    }

                    @Override
                    public long getSupportedQueueNavigatorActions(Player player) {
                        return PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
                    }
                });

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }


        });
    }

    /**
     * Only removes pending ticks; no final progress is reported.
     */
    private void stopProgress() {
        handler.removeCallbacks(runnable);
    }

    private void startProgress() {
        // A queued tick is removed first, so repeated calls keep a single chain, once a second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Pushes the full current state so a newly attached screen catches up; passing null only
     * clears the listener, and ticks keep running but report nothing.
     */
    public void setCallBack(PlayerListener playerListener) {
        this.playerListener = playerListener;
        if (playerListener != null && player != null) {
            playerListener.onNextPreviousMusicChange(true, true, songsItem);
            playerListener.onPlayPause(player.getPlayWhenReady());
            playerListener.onProgressChanged(player.getDuration(), player.getCurrentPosition());
            if (player.getPlayWhenReady()) {
                startProgress();
            }
        }

    }

    public void nextPreviousSong(boolean isNext) {
        if (player == null) {
            return;
        }
        // Under REPEAT_ONE, position is left unchanged and playMusic below reloads the same track.
        if (repeatMode != RepeatMode.REPEAT_ONE) {
            if (isShuffle) {
                Random rand = new Random();
                // Picks uniformly from 0 to size minus 1, ignoring direction, and can pick the
                // current track again.
                position = rand.nextInt(songsItems.size());
            } else {
                if (isNext) {
                    position++;
                } else {
                    position--;
                }
                // With 4 tracks, next from 3 gives 4, which wraps to 0; previous from 0 gives -1,
                // which also becomes 0, so previous at the start stays on the first track.
                if (position == -1 || position == songsItems.size()) {
                    position = 0;
                }
                // Premium tracks are skipped for users without a premium account
                if (songsItems.get(position) != null && songsItems.get(position).getType() == 1 && !sessionManager.isPremium()) {
                    // Records the skipped track's ID in myPlayer, which must be non-null here,
                    // then always moves forward, even when previous was asked.
                    myPlayer.setSoundID(songsItems.get(position).getId());
                    nextPreviousSong(true);
                    return;
                }
            }

        }

        // Passing the current queue makes containsAll true, so isNewPlayer becomes false.
        playMusic(songsItems, songsItems.get(position), position);
    }

    /**
     * Sets playWhenReady; the player listener then reports onPlayPause and starts or stops the
     * ticks.
     */
    public void playPauseSong(boolean isPlay) {
        if (player == null) {
            nextPreviousSong(true);
            return;
        }
        player.setPlayWhenReady(isPlay);
    }

    /**
     * Identifies the loaded track from the media item's tag and records its ID in a new MyPlayer,
     * which playMusic checks when deciding whether to reload. It then notifies the listener and
     * broadcasts "player_broad_cast" with the show and play flags and the track as JSON; it does
     * nothing when there is no item or tag.
     */
    private void startMusicWhenReady() {
        if (player != null && player.getCurrentMediaItem() != null && player.getCurrentMediaItem().playbackProperties != null && player.getCurrentMediaItem().playbackProperties.tag != null) {
            Sound.DataItem songsItem = (Sound.DataItem) player.getCurrentMediaItem().playbackProperties.tag;
            myPlayer = new MyPlayer();
            myPlayer.setSoundID(songsItem.getId());
            if (this.songsItem.getId() != songsItem.getId()) {
                this.songsItem = songsItem;
            }
            if (playerListener != null) {
                playerListener.onNextPreviousMusicChange(true, true, songsItem);
            }
            Intent intent = new Intent("player_broad_cast");
            intent.putExtra("is_show_player", true);
            intent.putExtra("is_play", true);
            intent.putExtra("player_data", new Gson().toJson(songsItem));
            context.sendBroadcast(intent);
        }
    }

    public void seekPlayer(int per) {
        if (player != null) {
            long duration = player.getDuration();
            // per is a percentage: a duration of 180000 ms and a per of 50 give 90000 ms; the int
            // times long product is computed as a long.
            long currentTime = (per * duration) / 100;
            player.seekTo(currentTime);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * player is cleared before the connector call, so the connector also receives null, and
     * stopForeground(true) removes the notification. With myPlayer and player both null, the next
     * playMusic takes the first-time path and rebuilds the notification manager and session.
     */
    public void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            playerNotificationManager.setPlayer(null);
            mediaSessionConnector.setPlayer(this.player);
            playerService.stopForeground(true);
            mediaSession.release();
            myPlayer = null;
            if (playerListener != null) {
                playerListener.onProgressChanged(0, 0);
                // A null play state tells the listener playback has stopped, not paused.
                playerListener.onPlayPause(null);
            }
            stopProgress();
            Intent intent = new Intent("player_broad_cast");
            intent.putExtra("is_show_player", false);
            context.sendBroadcast(intent);
            // unregisterReceiver throws IllegalArgumentException when the receiver isn't
            // registered; the exception is caught and logged.
            try {
                isRegister = false;
                context.unregisterReceiver(musicReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saved under "is_shuffle", which the constructor reads back.
     */
    public void setShuffleMode(boolean enabled) {
        this.isShuffle = enabled;
        sessionManager.saveBooleanValue("is_shuffle", enabled);

    }

    /**
     * Returns 1 for shuffle on and 0 for off.
     */
    public int isShuffleModeEnabled() {
        return isShuffle ? 1 : 0;
    }

    public int getRepeatMode() {
        return repeatMode.ordinal();
    }

    /**
     * Changes only the in-memory field, which nextPreviousSong and the reload check in playMusic
     * read.
     */
    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public List<Sound.DataItem> getAudioList() {
        return songsItems;
    }

    /**
     * position must be within the current queue; jumping to the track already loaded does nothing
     * unless REPEAT_ONE is set.
     */
    public void jumpToDesirePosition(int position) {
        playMusic(songsItems, songsItems.get(position), position);
    }

    /**
     * Replaces the context used for later receiver registration, broadcasts, Glide loads and new
     * players.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Passes the value straight through, so true resumes and false pauses.
     */
    public void pauseSong(boolean pause) {
        if (player != null) {
            player.setPlayWhenReady(pause);
        }

    }

    /**
     * Unregisters only the receiver and keeps the listener; resetting isRegister lets the next
     * playMusic register again.
     */
    public void removeCallBack() {
        try {
            isRegister = false;
            context.unregisterReceiver(musicReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects playWhenReady, so it is also true while buffering.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }
}
