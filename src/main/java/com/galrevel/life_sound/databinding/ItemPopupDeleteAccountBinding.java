package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.Button;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/item_popup_delete_account.xml. */
public abstract class ItemPopupDeleteAccountBinding extends ViewOnlyBinding {
    public final Button btnCancel;
    public final Button btnYes;

    /**
     * Same ids as the confirmation popup, but each lookup is scoped to this root.
     */
    protected ItemPopupDeleteAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnYes = root.findViewById(R.id.btn_yes);
    }
}
