/*
 * Handles the result of the host's ad preload, and both outcomes first hide the progress dialog. A
 * received ad is shown with the host's adDisplayListener and sets Offers.refreshBalance. A failure
 * shows the error code in a toast on the UI thread and finishes the screen.
 */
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

        // A screen destroyed (e.g. turned) while the ad loaded has released its interstitial and
        // shows nothing; its new instance loads its own ad.
        if (this.host.isDestroyed()) {
            return;
        }
        this.host.incentivizedAd.show(ad, this.host, null, null, this.host.adDisplayListener, null);
        // The flag is set as soon as show is called, not when a reward is granted.
        Offers.refreshBalance = true;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (this.host.progressDialog.isShowing()) {
            this.host.progressDialog.dismiss();
        }

        String msg = (new StringBuilder()).append("Error code: ").append(errorCode).toString();
        this.host.runOnUiThread(new AppLovinToast(this.host, msg));
        this.host.finish();
    }
}
