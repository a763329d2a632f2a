/*
 * Displays the category layout unchanged. The view is inflated through data binding and nothing is
 * read from or set on the binding afterwards.
 */
package com.galrevel.life_sound.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.base.BaseFragment;

public class CategoryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, since the fragment manager adds it. The container is
        // given only so the root's layout parameters are resolved against it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false).getRoot();
    }
}
