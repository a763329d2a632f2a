package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/item_featured_music.xml. */
public abstract class ItemFeaturedMusicBinding extends ViewOnlyBinding {
    public final ImageView imgThumb;
    public final TextView tvTitle;

    /**
     * Both lookups run once per inflated root; a missing id leaves its field null.
     */
    protected ItemFeaturedMusicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgThumb = root.findViewById(R.id.img_thumb);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
