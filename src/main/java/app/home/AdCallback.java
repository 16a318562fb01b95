package app.home;

import com.syvatia.zed.Home;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears Home's static ad flags when the interstitial shows, is dismissed or fails.
 */
public class AdCallback extends FullScreenContentCallback {
    public final Home.InterstitialLoader owner;

    public AdCallback(Home.InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // onAdFinished runs on dismiss or a failed show, once per ad.
        Home.adShowing = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Home.adShowing = false;
        Home.interstitialAd = null;
        owner.outer.onAdFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Home.adShowing = false;
        // A failed show clears the ad and, like a dismiss, calls onAdFinished.
        Home.interstitialAd = null;
        owner.outer.onAdFinished();
    }
}
