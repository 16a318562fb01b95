/*
 * Shows the given message as a long toast over the applovin screen; AdLoadListener posts it with
 * runOnUiThread when an ad fails to load.
 */
package app.offers.callbacks;

import android.widget.Toast;

import com.syvatia.zed.sdkoffers.applovin;

public final class AppLovinToast implements Runnable {
    public final applovin host;
    public final String msg;

    public AppLovinToast(applovin host, String msg) {
        this.host = host;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.host, this.msg, Toast.LENGTH_LONG).show();
    }
}
