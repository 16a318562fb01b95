package app.offers.callbacks;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.syvatia.zed.sdkoffers.applovin;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final applovin host;

    public AppLovinInitListener(applovin host) {
        this.host = host;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        applovin c = this.host;
        c.incentivizedAd = AppLovinIncentivizedInterstitial.create(c.sdk);
        c.adDisplayListener = new AdDisplayListener(c);
        c.incentivizedAd.preload(new AdLoadListener(c));
    }
}
