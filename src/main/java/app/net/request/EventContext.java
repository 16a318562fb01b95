/*
 * Per-event state passed to each RequestInterceptor: the session URL builder they change, plus
 * request id, URL and extras.
 */
package app.net.request;

import java.util.HashMap;
import java.util.Map;

public class EventContext {

    public UrlBuilder session;
    public String requestId;
    public String url;
    public Map<String, String> extras = new HashMap<>(3);

    public EventContext(UrlBuilder session) {
        this.session = session;
    }
}
