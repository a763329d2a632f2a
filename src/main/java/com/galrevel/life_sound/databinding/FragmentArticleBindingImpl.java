package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Stands for the binding that the data binding compiler generates for layout/fragment_article.xml (no views in use). */
public class FragmentArticleBindingImpl extends ViewOnlyBinding {
    /**
     * Nothing is looked up here; the binding only keeps fragment_article's root view, and
     * ViewOnlyBinding ignores variables.
     */
    public FragmentArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
