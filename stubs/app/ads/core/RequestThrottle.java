/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import android.os.Bundle;
import android.os.SystemClock;

public class RequestThrottle {
    public static final int CONFIGURE = 0;
    public static long lastConfigure = -5000;

    /** Configuration needs 5 seconds between attempts; requests are not throttled here. */
    public static boolean isThrottled(int type, Bundle args) {
        if (type != CONFIGURE) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastConfigure < 5000) {
            return true;
        }
        lastConfigure = now;
        return false;
    }
}
