/*
 * Requests one interstitial ad as soon as the object is constructed and keeps whatever the load
 * callback hands back. showAds() displays that ad on the same activity only once a load has
 * succeeded, so a call made before the callback arrives, or after a failed load, does nothing.
 */
package com.galrevel.life_sound.utils.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial when built; showAds() shows it only if one loaded.
 */
public class MyInterstitialAds {
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private final Activity activity;
    /**
     * Null until onAdLoaded runs and set back to null on failure; it is written by the load
     * callback and read by showAds().
     */
    private InterstitialAd interstitialAd;

    public MyInterstitialAds(Activity activity) {
        this.activity = activity;
        InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public void showAds() {
        // The load is asynchronous, so this check covers calls made before the callback. Nothing
        // here clears the field after a show, so a later call passes the check with the same ad
        // object.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
