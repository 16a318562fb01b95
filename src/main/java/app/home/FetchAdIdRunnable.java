/*
 * Reads the device advertising ID and stores it under the gid key in the Splash prefs.
 */
package app.home;

import com.syvatia.zed.Splash;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class FetchAdIdRunnable implements Runnable {
    public final Splash splash;

    @Override
    public final void run() {
        // getAdvertisingIdInfo must not be called on the main thread, so this runnable needs a
        // background thread. Any exception, including that one, leaves gid as it was.
        try {
            splash.prefs.edit().putString("gid", AdvertisingIdClient.getAdvertisingIdInfo(splash.getApplicationContext()).getId()).apply();
        } catch (Exception e) {
        }
    }

    public FetchAdIdRunnable(Splash splash) {
        this.splash = splash;
    }
}
