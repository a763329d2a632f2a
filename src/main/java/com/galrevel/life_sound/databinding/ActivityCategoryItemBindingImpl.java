package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Stands for the binding that the data binding compiler generates for layout/activity_category_item.xml (no views in use). */
public class ActivityCategoryItemBindingImpl extends ViewOnlyBinding {
    /**
     * Adds no fields of its own; all behaviour comes from ViewOnlyBinding.
     */
    public ActivityCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
