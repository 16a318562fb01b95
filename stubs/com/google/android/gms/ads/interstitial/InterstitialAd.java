/* Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads when the unit id is not empty, else fails. No ad content is served: show() only reports
 * the ad as shown; its dismissal comes from whoever closes it (the user or a test), through
 * fullScreenContentCallback of the ad kept in "shown".
 */
public class InterstitialAd {
    public static InterstitialAd shown;
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // The Google Mobile Ads SDK fetches an ad over the network before it calls back; here no
        // request is made, and the context and AdRequest are ignored.
        callback.answer(adUnitId, new InterstitialAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        shown = this;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}
