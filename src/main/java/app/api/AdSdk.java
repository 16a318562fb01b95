/*
 * Static helpers and state for the offers code. A PackageManager lookup decides whether an offer's
 * app is installed, and pollUntil, handler and pollTask hold the install-time poll state. handler
 * is bound to the main looper, so a posted pollTask runs on the UI thread.
 */
package app.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Install checks of the offered apps and the install-time poll (InstallTimeReporter) state.
 */
public final class AdSdk {
    /** The offers' string table. */
    public static final String[] strings = JsonOffersParser.strings;
    public static long pollUntil;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable pollTask;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only false case. The flag 0 requests no extra package data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Only an installed offer app is reported. */
    public static boolean shouldReport(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
