/*
 * Base for fragments that applies the saved language and picks up the host activity's player
 * service. onCreate and onResume both rebuild sessionManager and call setLocal; onResume also
 * copies playerService from a BaseActivity host, since that reference stays null until the host's
 * binding completes. getPath and isMyServiceRunning do the same work as in BaseActivity, through
 * the host activity.
 */
package com.galrevel.life_sound.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrevel.life_sound.utils.SessionManager;
import com.galrevel.life_sound.utils.player.PlayerService;

import java.io.File;
import java.util.Locale;

public class BaseFragment extends Fragment {
    public PlayerService playerService;
    public SessionManager sessionManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            sessionManager = new SessionManager(getActivity());
        }
        setLocal();
    }


    private void setLocal() {
        SessionManager sessionManager = new SessionManager(getActivity());
        // The saved language string becomes the default Locale and the activity's resource
        // configuration, including layout direction, so right-to-left languages mirror the layout.
        Locale locale = new Locale(sessionManager.getLanguage());
        Locale.setDefault(locale);
        Resources res = getActivity().getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            initPlayerService();
            sessionManager = new SessionManager(getActivity());
        }
        // Runs again on resume so a language changed while the fragment was paused applies when it
        // returns.
        setLocal();
    }

    public File getPath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getActivity().getExternalFilesDir(null) : getActivity().getFilesDir();
    }

    public void initPlayerService() {
        if (getActivity() instanceof BaseActivity) {
            // Copies the host's current reference; if the host has not connected yet this stays
            // null until the next resume.
            playerService = ((BaseActivity) getActivity()).playerService;
        }
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }
}
