/*
 * Reacts to the host's incentivized AppLovin ad: nothing happens when it is displayed, and once it
 * is hidden a new ad is preloaded without a listener and the host screen finishes.
 */
package app.offers.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.syvatia.zed.sdkoffers.applovin;

public class AdDisplayListener implements AppLovinAdDisplayListener {
    public final applovin host;

    public AdDisplayListener(applovin host) {
        this.host = host;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        this.host.incentivizedAd.preload(null);
        this.host.finish();
    }
}
