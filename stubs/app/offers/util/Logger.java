/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.util;

import android.util.Log;

public final class Logger {
    public static void log(Exception e) {
        Log.w("OfferToro", e);
    }
}
