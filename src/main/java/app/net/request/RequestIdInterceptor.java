/*
 * Gives each request an id and merges its custom params into the URL builder. An empty id is
 * replaced by a random UUID and stored back on the configuration, so later reads of requestIdValue
 * see the same value.
 */
package app.net.request;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Includes the request ID (generating one if absent) and the custom params of the request.
 */
public class RequestIdInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder configuration, EventContext event) {
        String requestId = configuration.requestIdValue;
        if (SdkUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
            configuration.requestIdValue = requestId;
        }
        UrlBuilder urlBuilder = event.session;
        Map customParams = null;
        urlBuilder.includeUid = true;
        urlBuilder.requestId = requestId;
        Map<String, Object> extras = configuration.extras;
        // When extras is null, customParams stays null.
        if (extras != null) {
            customParams = (Map) extras.get("CUSTOM_PARAMS_KEY");
        }
        if (SdkUtils.hasEntries(customParams)) {
            if (urlBuilder.customParams == null) {
                urlBuilder.customParams = new HashMap<>();
            }
            // Keys already in the builder's map are overwritten by these values.
            urlBuilder.customParams.putAll(customParams);
        }
    }
}
