package com.galrevel.life_sound.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * What the data binding compiler generates alike for every layout without variables or
 * expressions: nothing to bind, the views are only looked up.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {

    protected ViewOnlyBinding(Object bindingComponent, View root) {
        // Zero local fields: nothing is observed, so onFieldChange is never reached.
        super(bindingComponent, root, 0);
        // Tags the root with this binding, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells callers that this layout declares no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
