/*
 * Gives the player notification no buttons of its own: it supplies an empty action map and an
 * empty list of action names, and ignores any custom-action callback. The notification therefore
 * shows only the actions that the notification manager builds itself.
 */
package com.galrevel.life_sound.utils.player;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The notification's custom actions: none of its own; play, pause, next and previous are the
 * notification manager's.
 */
public class CustomAction implements PlayerNotificationManager.CustomActionReceiver {

    @Override
    public Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId) {
        return Collections.emptyMap();
    }

    @Override
    public List<String> getCustomActions(Player player) {
        // Empty, so no action name ever points into the map above, which is empty as well.
        return Collections.emptyList();
    }

    @Override
    public void onCustomAction(Player player, String action, Intent intent) {
    }
}
