/*
 * Serves as the abstract base of the mini-player binding. It resolves the play icon and the play
 * row, tags the root for data binding, and declares setters for three variables that the subclass
 * turns into view updates. The protected fields hold the current values; getPlayerData returns the
 * sound last set, or null before any has been set.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.modal.sound.Sound;

/** Stands for the class that the data binding compiler generates for layout/bottom_player.xml. */
public abstract class BottomPlayerBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final LinearLayout lnrPlay;
    protected ObservableBoolean mIsPlay;
    protected Sound.DataItem mPlayerData;
    protected ObservableInt mPlayerVisibility;

    protected BottomPlayerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        ivPlay = root.findViewById(R.id.iv_play);
        lnrPlay = root.findViewById(R.id.lnr_play);
        // setRootTag attaches this binding to the root view so the data binding library can find
        // it again from that view.
        setRootTag(root);
    }

    public abstract void setIsPlay(ObservableBoolean isPlay);

    public abstract void setPlayerData(Sound.DataItem playerData);

    public abstract void setPlayerVisibility(ObservableInt playerVisibility);

    public Sound.DataItem getPlayerData() {
        return mPlayerData;
    }
}
