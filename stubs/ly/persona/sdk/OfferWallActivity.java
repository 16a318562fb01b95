/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package ly.persona.sdk;

import android.os.Bundle;
import android.widget.RelativeLayout;

import persona.sdk.Advertise;
import persona.sdk.AdSession;
import persona.sdk.WebAdActivity;

/**
 * The offer wall of the placement named by the "OfferWallAd" extra, shown in a web view; the page's
 * closeAd or back closes it.
 */
public class OfferWallActivity extends WebAdActivity {
    public static final String OFFER_WALL_AD_SESSION_ID = "OfferWallAd";

    @Override
    public AdSession getSession() {
        if (session == null) {
            session = Advertise.forPlacement(getIntent().getStringExtra(OFFER_WALL_AD_SESSION_ID));
        }
        return session;
    }

    @Override
    public void buildLayout(RelativeLayout relativeLayout, Bundle savedInstanceState) {
        addWebView(relativeLayout);
        ((Advertise) getSession()).shown = true;
    }
}
