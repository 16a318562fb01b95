/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An App Wall session, kept by id in sessions. It counts as loaded once its page (html) is set; nothing
 * here fetches one, as there is no server.
 */
public class AppWallSession extends AdSession {
    public static final Map<String, AppWallSession> sessions = new HashMap<>();
    public String html;

    public boolean isLoaded() {
        return !TextUtils.isEmpty(html);
    }

    public void j(Object listener) {
    }

    /** A campaign click from the wall page. */
    public void reportCampaignClick(String campaignId, Object extra) {
    }
}
