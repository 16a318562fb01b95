/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

/**
 * A filled interstitial. show() only marks it as the one showing; its closing comes from whoever
 * closes it (the user or a test) through listener.onClosed.
 */
public class Interstitial {
    public static Interstitial shown;
    public final String zoneId;
    public final InterstitialListener listener;

    public Interstitial(String zoneId, InterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        shown = this;
        return true;
    }
}
