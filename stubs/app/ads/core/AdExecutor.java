/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdExecutor {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void notifyRequestFailed(final InterstitialListener listener, final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new Zone(zoneId));
            }
        });
    }
}
