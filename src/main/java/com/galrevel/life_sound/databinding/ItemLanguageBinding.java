package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/item_language.xml. */
public abstract class ItemLanguageBinding extends ViewOnlyBinding {
    public final ImageView imgCheck;
    public final TextView tvName;

    /**
     * imgCheck and tvName are found once per row under its own root.
     */
    protected ItemLanguageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgCheck = root.findViewById(R.id.img_check);
        tvName = root.findViewById(R.id.tv_name);
    }
}
