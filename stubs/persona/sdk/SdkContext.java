/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public class SdkContext {
    public static final SdkContext instance = new SdkContext();
    public final Transport transport = new Transport();
    public AppConfig config;
    public String token;

    public static SdkContext get() {
        return instance;
    }

    /** Without a server the session token is the app id itself, and none for an empty app id. */
    public void loadConfig() {
        String appId = PersonaSdk.settings.appId;
        token = TextUtils.isEmpty(appId) ? null : appId;
        config = new AppConfig();
    }

    public static class Transport {
        public void logError(Throwable t, String message) {
            Logger.logException(message, t);
        }

        /** No downloads without a server. */
        public boolean download(URL url, File directory, String fileName) {
            return false;
        }
    }
}
