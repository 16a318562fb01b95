/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import persona.sdk.model.SdkError;

/** The offer wall of one placement, kept by placement id (its session id). */
public class Advertise extends AdSession {
    public static final Map<String, Advertise> placements = new HashMap<>();
    public boolean shown;

    public static synchronized Advertise forPlacement(String placementId) {
        Advertise advertise = placements.get(placementId);
        if (advertise == null) {
            advertise = new Advertise();
            advertise.id = placementId;
            placements.put(placementId, advertise);
        }
        return advertise;
    }

    /** The wall is there for any placement once the SDK has a session token. */
    public boolean hasAds() {
        return !TextUtils.isEmpty(SdkContext.get().token);
    }

    public void fail(SdkError error) {
        log(error.getMessage());
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void log(String message) {
        Logger.logDebug("Advertise " + id, message);
    }
}
