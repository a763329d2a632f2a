/*
 * Reads and writes values in one private preferences file named life_sound. The primitive getters
 * fall back to an empty string, false or zero when a key is absent. List values are stored as JSON
 * text and rebuilt with Gson. Writes use apply, so the in-memory values change at once while
 * saving to disk happens in the background.
 */
package com.galrevel.life_sound.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.modal.user.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved values (language, premium flag, favourites, the signed-in user, the last played
 * list) over SharedPreferences.
 */
public class SessionManager {
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        // Every instance opens the same named file, so a value written through one instance is
        // visible through any other in the process.
        pref = context.getSharedPreferences("life_sound", Context.MODE_PRIVATE);
    }

    public void saveStringValue(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return pref.getString(key, "");
    }

    public void saveBooleanValue(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return pref.getBoolean(key, false);
    }

    public void saveIntValue(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key) {
        return pref.getInt(key, 0);
    }

    public String getLanguage() {
        // Read directly rather than through getStringValue, so a missing language gives en instead
        // of an empty string.
        return pref.getString("language", "en");
    }

    public boolean isPremium() {
        // Stays false until true is saved under isPremium, and returns to false after clear.
        return getBooleanValue("isPremium");
    }

    public List<String> getFavouriteItem() {
        List<String> list = new Gson().fromJson(getStringValue("favourite"), new TypeToken<List<String>>() {
        }.getType());
        // A null from Gson becomes a new mutable list, so saveFavouriteItem can add to it.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Adds the id, or removes it when it is already a favourite.
     */
    public void saveFavouriteItem(String id) {
        List<String> list = getFavouriteItem();
        // Toggles using remove's return value. For example, with ["3","7"], passing "7" removes it
        // and leaves ["3"], while passing "9" gives ["3","9"]. Because of this, the list never
        // gains a duplicate through this method.
        if (!list.remove(id)) {
            list.add(id);
        }
        // The whole list is written back as JSON on every toggle.
        saveStringValue("favourite", new Gson().toJson(list));
    }

    public User getUser() {
        // Unlike the list readers, the result is not replaced when Gson returns null, so callers
        // must check it.
        return new Gson().fromJson(getStringValue("user"), User.class);
    }

    public void clear() {
        // Removes every key, language and favourites included, so getLanguage returns en
        // afterwards.
        pref.edit().clear().apply();
    }

    public List<Sound.DataItem> getLastPlayOnlineTrackList() {
        // Rebuilds the list stored as JSON under online_player_data, using the same
        // null-to-empty-list rule as the favourites.
        List<Sound.DataItem> list = new Gson().fromJson(getStringValue("online_player_data"), new TypeToken<List<Sound.DataItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
