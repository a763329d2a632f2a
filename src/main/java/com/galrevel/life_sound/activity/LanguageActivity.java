/*
 * Builds Language items by pairing two string-array resources index by index and hands them to a
 * LanguagesAdapter. A tap on a row stores the chosen id under the inherited session key "language"
 * and then hands control to the splash screen.
 */
package com.galrevel.life_sound.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.adapter.LanguagesAdapter;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivityLanguageBinding;
import com.galrevel.life_sound.modal.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the languages; a choice is saved and the app restarts through SplashActivity so that every
 * screen takes it up.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLanguageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        String[] ids = getResources().getStringArray(R.array.language_ids);
        String[] names = getResources().getStringArray(R.array.language_names);
        List<Language> languages = new ArrayList<>();
        // The loop runs over ids only, so language_names needs at least as many entries: a shorter
        // names array throws ArrayIndexOutOfBoundsException, and extra names are ignored.
        for (int i = 0; i < ids.length; i++) {
            languages.add(new Language(ids[i], names[i]));
        }
        LanguagesAdapter adapter = new LanguagesAdapter();
        adapter.onClick = language -> {
            sessionManager.saveStringValue("language", language.getId());
            startActivity(new Intent(LanguageActivity.this, SplashActivity.class));
            // finishAffinity closes every activity in this task, so no screen built with the old
            // language stays behind the new splash.
            finishAffinity();
        };
        binding.rvLanguage.setAdapter(adapter);
        adapter.updateItems(languages);
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }
}
