/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

public class Zone {
    public final String zoneId;

    public Zone(String zoneId) {
        this.zoneId = zoneId;
    }
}
