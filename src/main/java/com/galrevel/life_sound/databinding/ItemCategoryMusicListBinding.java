/*
 * Keeps the five views of one row in a category's music list. Each is found by id under the row's
 * root when the binding is built and held in a public final field. The binding does no data
 * binding of its own, so titles, play counts and images are all set from outside.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/item_category_music_list.xml. */
public abstract class ItemCategoryMusicListBinding extends ViewOnlyBinding {
    public final ImageView imgFavourite;
    public final ImageView imgPremium;
    public final ImageView imgThumb;
    public final TextView tvPlays;
    public final TextView tvTitle;

    protected ItemCategoryMusicListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgFavourite = root.findViewById(R.id.img_favourite);
        imgPremium = root.findViewById(R.id.img_premium);
        imgThumb = root.findViewById(R.id.img_thumb);
        tvPlays = root.findViewById(R.id.tv_plays);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
