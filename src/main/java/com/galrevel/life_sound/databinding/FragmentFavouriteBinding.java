/*
 * Holds the three views of the favourites screen. Each is found by id once, in the constructor,
 * and kept in a public final field. If the inflated layout has no view with that id, the field
 * stays null.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/fragment_favourite.xml. */
public abstract class FragmentFavouriteBinding extends ViewOnlyBinding {
    public final ImageView imgSearch;
    public final RecyclerView recyclerview;
    public final TextView tvNoData;

    /**
     * The superclass constructor runs first and tags the root, so every lookup below searches a
     * root that is already tied to this binding.
     */
    protected FragmentFavouriteBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgSearch = root.findViewById(R.id.img_search);
        recyclerview = root.findViewById(R.id.recyclerview);
        tvNoData = root.findViewById(R.id.tv_no_data);
    }
}
