/*
 * Runs after the first ads SDK initialization finishes. It reads the admob app_id and
 * interstitial_slot values from ConfigStore and applies them. It then initializes MobileAds again
 * with HomeAdsInitListener, so that path reaches Home.loadAds only after those values are set. Any
 * exception or LinkageError in these steps is swallowed, so a failure leaves ads unconfigured
 * instead of crashing Home.
 */
package app.home;

import android.content.pm.PackageManager;

import com.syvatia.zed.Home;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

import app.api.ConfigStore;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Home home;

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
        try {
            HashMap<String, String> findValues = ConfigStore.findValues("infos_cpv", "admob", new String[]{"app_id", "interstitial_slot"});
            String appId = findValues.get("app_id");
            if (appId != null) {
                // Without GET_META_DATA metaData is null and the put throws.
                home.getPackageManager().getApplicationInfo(home.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .putString("com.google.android.gms.ads.APPLICATION_ID", appId);
            }
            String slot = findValues.get("interstitial_slot");
            // An empty slot counts as missing, so a previously stored Home.interstitialSlot stays
            // in place.
            if (slot != null && !slot.isEmpty()) {
                Home.interstitialSlot = slot;
            }
            MobileAds.initialize(home, new HomeAdsInitListener(home));
        } catch (Exception | LinkageError ignored) {
        }
    }

    public AdsInitListener(Home home) {
        this.home = home;
    }
}
