/*
 * Completion callback for the second MobileAds.initialize call made by AdsInitListener. It asks
 * Home to load its ads, so on this path loading starts only after initialization completes.
 */
package app.home;

import com.syvatia.zed.Home;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HomeAdsInitListener implements OnInitializationCompleteListener {
    public final Home home;

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
        this.home.loadAds();
    }

    public HomeAdsInitListener(Home home) {
        this.home = home;
    }
}
