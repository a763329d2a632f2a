package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/activity_search.xml. */
public abstract class ActivitySearchBinding extends ViewOnlyBinding {
    public final ImageView imgBack;

    protected ActivitySearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Looked up once at construction; null if the layout has no img_back view.
        imgBack = root.findViewById(R.id.img_back);
    }
}
