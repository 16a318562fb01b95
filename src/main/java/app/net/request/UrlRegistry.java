package app.net.request;

import java.util.HashMap;
import java.util.Map;

import o1.h.offer.OfferType;

/**
 * Base URL of each request key. The offer wall's server can't be had here, so its base is empty
 * and the wall URL carries only its signed parameters.
 */
public class UrlRegistry {
    public static UrlRegistry instance = new UrlRegistry();
    public final Map<String, String> urls = new HashMap<>();

    public UrlRegistry() {
        urls.put(OfferType.OFFER_WALL.code, "");
    }
}
