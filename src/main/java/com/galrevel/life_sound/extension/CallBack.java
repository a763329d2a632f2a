/*
 * Callback type for a sound tap, passing the tapped position and its list.
 */
package com.galrevel.life_sound.extension;

import com.galrevel.life_sound.modal.sound.Sound;

import java.util.List;

public interface CallBack {
    interface OnSoundClick {
        void onClick(final int pos, List<Sound.DataItem> list);
    }
}
