/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import java.util.HashMap;
import java.util.Map;

/** A video placement; no server sends any ad to cache. */
public class AdUnit {
    public static final Map<String, AdUnit> units = new HashMap<>();
    public final Loader loader = new Loader();

    public static synchronized AdUnit get(String placementId) {
        AdUnit unit = units.get(placementId);
        if (unit == null) {
            unit = new AdUnit();
            units.put(placementId, unit);
        }
        return unit;
    }

    public void preCache(int count) {
    }
}
