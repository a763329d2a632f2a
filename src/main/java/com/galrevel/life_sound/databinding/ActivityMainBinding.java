/*
 * Resolves the bottom bar and the ViewPager from the inflated root once, in the constructor, and
 * holds them in final fields; an id absent from the layout leaves its field null.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galrevel.life_sound.R;
import me.ibrahimsn.lib.SmoothBottomBar;

/** Stands for the class that the data binding compiler generates for layout/activity_main.xml. */
public abstract class ActivityMainBinding extends ViewOnlyBinding {
    public final SmoothBottomBar bottomBar;
    public final ViewPager viewpager;

    protected ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        bottomBar = root.findViewById(R.id.bottom_bar);
        viewpager = root.findViewById(R.id.viewpager);
    }
}
