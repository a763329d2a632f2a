/*
 * Concrete sign-in binding; it only passes the component and root to the parent, which does the
 * view lookups.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityLogInBindingImpl extends ActivityLogInBinding {
    public ActivityLogInBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
