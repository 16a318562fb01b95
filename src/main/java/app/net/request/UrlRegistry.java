package app.net.request;

import java.util.HashMap;
import java.util.Map;

import o1.h.offer.OfferType;

/**
 * Base URL of each request key.
 */
public class UrlRegistry {
    public static UrlRegistry instance = new UrlRegistry();
    public final Map<String, String> urls = new HashMap<>();

    public UrlRegistry() {
        urls.put(OfferType.OFFER_WALL.code, "https://offer.fyber.com/mobile");
    }
}
