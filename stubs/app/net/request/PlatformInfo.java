/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import android.content.Context;
import android.os.Build;

public class PlatformInfo {

    public static boolean isModern() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    public static PlatformInfo create(Context context) {
        return new PlatformInfo();
    }
}
