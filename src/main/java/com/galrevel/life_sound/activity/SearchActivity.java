/*
 * Shows the search layout and wires only the back arrow to onBackPressed; nothing in this code
 * reads a query or runs a search.
 */
package com.galrevel.life_sound.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivitySearchBinding;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }
}
