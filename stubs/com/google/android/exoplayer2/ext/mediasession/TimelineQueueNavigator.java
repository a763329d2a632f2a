// Stand-in for ExoPlayer's extension-mediasession 2.14.2 (com.google.android.exoplayer2.ext.mediasession),
// not served by Maven Central: a queue navigator that describes the player's current window
// through getMediaDescription. No queue is published to the session here.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {
    // No queue is published here, so neither the session nor the queue size is kept.
    public TimelineQueueNavigator(MediaSessionCompat mediaSession, int maxQueueSize) {
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        return PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
    }

    @Nullable
    @Override
    public MediaDescriptionCompat getCurrentMediaDescription(Player player) {
        if (player.getCurrentTimeline().isEmpty()) {
            return null;
        }
        return getMediaDescription(player, player.getCurrentWindowIndex());
    }
}
