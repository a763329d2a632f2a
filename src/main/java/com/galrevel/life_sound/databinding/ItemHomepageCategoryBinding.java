/*
 * Holds the two views of a home-page category block: its title and a nested list of sounds. Both
 * are looked up by id under the block's root when the binding is created.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/item_homepage_category.xml. */
public abstract class ItemHomepageCategoryBinding extends ViewOnlyBinding {
    public final RecyclerView rvMusic;
    public final TextView tvTitle;

    protected ItemHomepageCategoryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rvMusic = root.findViewById(R.id.rv_music);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
