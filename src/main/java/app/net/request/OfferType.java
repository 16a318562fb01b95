/*
 * Offer types whose toString returns a short code, for example "ofw" for OFFER_WALL.
 */
package app.net.request;

public enum OfferType {
    OFFER_WALL("ofw"),
    UNKNOWN("unknown");

    public final String code;

    OfferType(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
