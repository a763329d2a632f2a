/*
 * Keeps a three-bit dirty mask. Setters and observable callbacks OR in a bit and request a rebind;
 * executeBindings then copies the mask, clears it and updates only the views whose bit was set.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.extension.BindingAdapters;
import com.galrevel.life_sound.modal.sound.Sound;

/**
 * Binds the mini player: root visibility = playerVisibility, ivPlay = ic_pause while playing else
 * ic_play, the sound's title and its image. Local fields 0 and 1 observe isPlay and
 * playerVisibility; the BR ids are those of DataBinderMapperImpl's table.
 */
public class BottomPlayerBindingImpl extends BottomPlayerBinding {
    private static final int BR_IS_PLAY = 2, BR_PLAYER_DATA = 3, BR_PLAYER_VISIBILITY = 4;
    /**
     * The bits are 1, 2 and 4, so 0x7 means all three; it is used at start and by invalidateAll so
     * the first pass binds every view.
     */
    private static final long DIRTY_IS_PLAY = 0x1L, DIRTY_VISIBILITY = 0x2L, DIRTY_DATA = 0x4L;
    private final ImageView imgThumb;
    private final TextView tvTitle;
    private long mDirtyFlags = 0x7L;

    public BottomPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots that updateRegistration fills below: slot 0 for
        // isPlay and slot 1 for playerVisibility.
        super(bindingComponent, root, 2);
        imgThumb = root.findViewById(R.id.img_thumb);
        tvTitle = root.findViewById(R.id.tv_title);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry by BR id: an unknown id returns false so the caller learns this layout has
        // no such variable, and a value of the wrong type throws ClassCastException.
        if (variableId == BR_IS_PLAY) {
            setIsPlay((ObservableBoolean) variable);
        } else if (variableId == BR_PLAYER_DATA) {
            setPlayerData((Sound.DataItem) variable);
        } else if (variableId == BR_PLAYER_VISIBILITY) {
            setPlayerVisibility((ObservableInt) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsPlay(@Nullable ObservableBoolean isPlay) {
        // Moves slot 0's listener from any earlier ObservableBoolean to this one, so later set
        // calls on it reach onFieldChange.
        updateRegistration(0, isPlay);
        mIsPlay = isPlay;
        markDirty(DIRTY_IS_PLAY);
    }

    @Override
    public void setPlayerData(@Nullable Sound.DataItem playerData) {
        // The item gets no registration, so changing fields inside it does not rebind; only
        // calling this setter again marks the data bit.
        mPlayerData = playerData;
        markDirty(DIRTY_DATA);
    }

    @Override
    public void setPlayerVisibility(@Nullable ObservableInt playerVisibility) {
        updateRegistration(1, playerVisibility);
        mPlayerVisibility = playerVisibility;
        markDirty(DIRTY_VISIBILITY);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the play-icon bit and any other slot to visibility. For example,
        // isPlay.set(true) arrives as slot 0, sets bit 0x1, and the next pass shows ic_pause.
        markDirty(localFieldId == 0 ? DIRTY_IS_PLAY : DIRTY_VISIBILITY);
        return true;
    }

    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a mark made while views are being
            // updated stays set and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & DIRTY_IS_PLAY) != 0) {
            ivPlay.setImageResource(mIsPlay != null && mIsPlay.get() ? R.drawable.ic_pause : R.drawable.ic_play);
        }
        if ((dirtyFlags & DIRTY_VISIBILITY) != 0) {
            // A null ObservableInt leaves the mini player visible.
            getRoot().setVisibility(mPlayerVisibility != null ? mPlayerVisibility.get() : View.VISIBLE);
        }
        // With no sound set, the title and image keep whatever they showed before.
        if ((dirtyFlags & DIRTY_DATA) != 0 && mPlayerData != null) {
            tvTitle.setText(mPlayerData.getTitle());
            BindingAdapters.loadImage(imgThumb, mPlayerData.getImage(), R.drawable.circle_drawable);
        }
    }
}
