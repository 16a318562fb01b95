/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Base URL of each request key. The offer wall's base is empty, so the wall URL carries only its
 * signed parameters.
 */
public class UrlRegistry {
    public static UrlRegistry instance = new UrlRegistry();
    public final Map<String, String> urls = new HashMap<>();

    public UrlRegistry() {
        urls.put(OfferType.OFFER_WALL.code, "");
    }
}
