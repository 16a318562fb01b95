/*
 * Once the AppLovin SDK has initialized, creates the host's incentivized interstitial from
 * host.sdk and then starts preloading with an AdLoadListener. The display listener is set before
 * the preload because adReceived passes it to show.
 */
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
        this.host.incentivizedAd = AppLovinIncentivizedInterstitial.create(this.host.sdk);
        this.host.adDisplayListener = new AdDisplayListener(this.host);
        this.host.incentivizedAd.preload(new AdLoadListener(this.host));
    }
}
