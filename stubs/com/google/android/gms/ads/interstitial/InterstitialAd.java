// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial), not served by
// Maven Central. Plain stand-in: there is no ad service here, so loading never yields an ad;
// like the real SDK it answers later on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad service here")));
    }

    public abstract void show(Activity activity);
}
