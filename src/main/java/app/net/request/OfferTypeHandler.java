/*
 * Interceptor that puts OfferType.OFFER_WALL into the builder's extras under AD_FORMAT, and first
 * creates the extras map when it is null.
 */
package app.net.request;

import java.util.HashMap;

public class OfferTypeHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder builder, EventContext eventContext) {
        OfferType type = OfferType.OFFER_WALL;

        if (SdkUtils.isNotEmpty("AD_FORMAT")) {
            if (builder.extras == null) {
                builder.extras = new HashMap<>();
            }
            builder.extras.put("AD_FORMAT", type);
        }
    }
}
