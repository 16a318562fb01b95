/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import java.util.ArrayList;
import java.util.List;

/** The placements the server configured; without a server the list stays empty. */
public class AppConfig {
    public final List<AdEntry> ads = new ArrayList<>();

    public static class AdEntry {
        public String type;
        public String placementId;
    }
}
