/*
 * Shows the edit-profile layout and wires only its back arrow to onBackPressed; nothing in this
 * code reads or saves profile fields.
 */
package com.galrevel.life_sound.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivityEditProfileBinding;

public class EditProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }
}
