/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.content.Context;

/** Device and app values sent with requests. */
public class Settings {
    public String appId;
    public String userId;
    public String packageName;
    public String versionName;
    public String googleAdId;
    public int screenWidth;
    public int screenHeight;

    public String getUserId() {
        return userId;
    }

    /** Reads no advertising id: googleAdId stays null. */
    public void init(Context context) {
    }
}
