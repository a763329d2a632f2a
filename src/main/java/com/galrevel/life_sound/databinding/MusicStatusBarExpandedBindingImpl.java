package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Stands for the binding that the data binding compiler generates for layout/music_status_bar_expanded.xml (no views in use). */
public class MusicStatusBarExpandedBindingImpl extends ViewOnlyBinding {
    /**
     * Nothing is looked up; only the root of music_status_bar_expanded is kept, and variables are
     * refused.
     */
    public MusicStatusBarExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
