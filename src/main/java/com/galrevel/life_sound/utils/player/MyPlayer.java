package com.galrevel.life_sound.utils.player;

/**
 * The sound that OnlinePlayer has loaded.
 */
public class MyPlayer {
    /**
     * 0 until setSoundID is called. The value is not checked.
     */
    private int soundID;

    public int getSoundID() {
        return soundID;
    }

    public void setSoundID(int soundID) {
        this.soundID = soundID;
    }
}
