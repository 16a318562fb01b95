package app.offers.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.syvatia.zed.offers.Offers;
import com.syvatia.zed.sdkoffers.applovin;

public class AdLoadListener implements AppLovinAdLoadListener {
    public final applovin host;

    public AdLoadListener(applovin host) {
        this.host = host;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if (this.host.progressDialog.isShowing()) {
            this.host.progressDialog.dismiss();
        }

        applovin c = this.host;
        // A screen destroyed (e.g. turned) while the ad loaded has released its interstitial and
        // shows nothing; its new instance loads its own ad.
        if (c.isDestroyed()) {
            return;
        }
        c.incentivizedAd.show(ad, c, null, null, c.adDisplayListener, null);
        Offers.refreshBalance = true;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (this.host.progressDialog.isShowing()) {
            this.host.progressDialog.dismiss();
        }

        applovin c = this.host;
        String msg = (new StringBuilder()).append("Error code: ").append(errorCode).toString();
        c.runOnUiThread(new AppLovinToast(c, msg));
        this.host.finish();
    }
}
