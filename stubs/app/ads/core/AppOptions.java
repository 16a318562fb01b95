/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import org.json.JSONObject;

public class AppOptions {
    public JSONObject data = new JSONObject();
    public String appId;
    public String[] zoneIds;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setZoneIds(String[] zoneIds) {
        this.zoneIds = zoneIds;
    }
}
