/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

public abstract class InterstitialListener {

    public abstract void onRequestFilled(Interstitial ad);

    public void onRequestNotFilled(Zone zone) {
    }

    public void onClosed(Interstitial ad) {
    }
}
