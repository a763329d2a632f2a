/*
 * Looks up the back arrow and the language RecyclerView in the inflated root once, in the
 * constructor, and exposes them as final fields; an id absent from the layout leaves its field
 * null.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/activity_language.xml. */
public abstract class ActivityLanguageBinding extends ViewOnlyBinding {
    public final ImageView imgBack;
    public final RecyclerView rvLanguage;

    protected ActivityLanguageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        rvLanguage = root.findViewById(R.id.rv_language);
    }
}
