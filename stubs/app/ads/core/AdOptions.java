/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import org.json.JSONObject;

public class AdOptions {
    public boolean confirmationEnabled;
    public boolean resultsEnabled;
    public JSONObject data = new JSONObject();
}
