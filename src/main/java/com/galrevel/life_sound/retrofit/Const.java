package com.galrevel.life_sound.retrofit;

import android.content.IntentFilter;

/**
 * The action string must equal the one that is broadcast, or no receiver fires.
 */
public class Const {

    // Broadcast sent by OnlinePlayer; BaseActivity registers its player receiver with it.
    public static final IntentFilter PLAYER_RECEIVER = new IntentFilter("player_broad_cast");
}
