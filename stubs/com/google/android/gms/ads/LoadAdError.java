// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by Maven Central:
// why an ad failed to load (nothing reads it here).
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Both arguments are dropped; the real class returns them from getCode and getMessage.
     */
    public LoadAdError(int code, String message) {
    }
}
