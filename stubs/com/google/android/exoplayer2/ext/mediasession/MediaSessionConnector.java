// Stand-in for ExoPlayer's extension-mediasession 2.14.2 (com.google.android.exoplayer2.ext.mediasession),
// not served by Maven Central: keeps a MediaSessionCompat's playback state and metadata in step
// with a Player and routes the session's transport controls to a ControlDispatcher.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    /**
     * In this stub the navigator only reports its actions and the current item's description. The
     * library's QueueNavigator has no description method, because metadata there comes from a
     * separate provider; it takes the skip and queue-item commands itself.
     */
    public interface QueueNavigator {
        long getSupportedQueueNavigatorActions(Player player);

        // Description of the player's current window, or null if there is none.
        @Nullable
        default MediaDescriptionCompat getCurrentMediaDescription(Player player) {
            return null;
        }
    }

    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_STOP;

    private final MediaSessionCompat mediaSession;
    private final Player.Listener playerListener = new PlayerListener();
    private final MediaSessionCompat.Callback sessionCallback = new SessionCallback();
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    @Nullable private Player player;
    @Nullable private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher =
                controlDispatcher != null ? controlDispatcher : new DefaultControlDispatcher();
    }

    public void setPlayer(@Nullable Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player == null) {
            mediaSession.setCallback(null);
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_NONE,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                    .build());
            return;
        }
        player.addListener(playerListener);
        mediaSession.setCallback(sessionCallback, new Handler(player.getApplicationLooper()));
        updateMetadata();
        updatePlaybackState();
    }

    public void setQueueNavigator(@Nullable QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        if (player != null) {
            updateMetadata();
            updatePlaybackState();
        }
    }

    private void updatePlaybackState() {
        Player player = this.player;
        if (player == null) {
            return;
        }
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady()
                        ? PlaybackStateCompat.STATE_PLAYING
                        : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            case Player.STATE_IDLE:
            default:
                state = PlaybackStateCompat.STATE_NONE;
                break;
        }
        long actions = BASE_ACTIONS;
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
        }
        float speed = state == PlaybackStateCompat.STATE_PLAYING
                ? player.getPlaybackParameters().speed
                : 0f;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(state, player.getCurrentPosition(), speed)
                .setBufferedPosition(player.getBufferedPosition())
                .setActions(actions)
                .build());
    }

    private void updateMetadata() {
        Player player = this.player;
        if (player == null) {
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        MediaDescriptionCompat description = null;
        if (queueNavigator != null && !player.getCurrentTimeline().isEmpty()) {
            description = queueNavigator.getCurrentMediaDescription(player);
        }
        if (description != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId());
            builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, description.getTitle());
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description.getDescription());
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, description.getIconBitmap());
            Bundle extras = description.getExtras();
            if (extras != null && extras.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            }
        } else if (player.getCurrentMediaItem() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, player.getCurrentMediaItem().mediaId);
        }
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }
        mediaSession.setMetadata(builder.build());
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (player != MediaSessionConnector.this.player) {
                return;
            }
            updateMetadata();
            updatePlaybackState();
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player != null) {
                controlDispatcher.dispatchSetPlayWhenReady(player, true);
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        /**
         * In this stub, next and previous go straight to the control dispatcher. The library sends
         * them to the queue navigator instead, and only when that navigator reports the matching
         * skip action.
         */
        @Override
        public void onSkipToNext() {
            if (player != null) {
                controlDispatcher.dispatchNext(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null) {
                controlDispatcher.dispatchPrevious(player);
            }
        }

        @Override
        public void onSeekTo(long pos) {
            if (player != null) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), pos);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                controlDispatcher.dispatchStop(player, false);
            }
        }
    }
}
