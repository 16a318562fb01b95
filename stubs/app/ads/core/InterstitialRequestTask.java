/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import ads.runtime.state.SdkState;

/** Runs on AdExecutor.executor and answers on the main thread. */
public class InterstitialRequestTask implements Runnable {
    public final InterstitialListener listener;
    public final String zoneId;

    public InterstitialRequestTask(InterstitialListener listener, String zoneId, AdOptions options) {
        this.listener = listener;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        SdkController controller = SdkState.getController();
        if (controller == null || controller.zones.get(zoneId) == null) {
            AdExecutor.notifyRequestFailed(listener, zoneId);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFilled(new Interstitial(zoneId, listener));
            }
        });
    }
}
