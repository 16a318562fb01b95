/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package ads.runtime.state;

import android.app.Activity;

import app.ads.core.AppOptions;
import app.ads.core.SdkController;

public class SdkState {
    public static boolean configured;
    public static SdkController controller;

    public static boolean isInitialized() {
        return controller != null;
    }

    public static SdkController getController() {
        return controller;
    }

    /** Each configuration replaces the controller with one for the given app and zone ids. */
    public static void configure(Activity activity, AppOptions options, boolean reconfigure) {
        controller = new SdkController(options, activity.getFilesDir().getAbsolutePath());
    }
}
