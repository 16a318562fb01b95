/*
 * Supplies the default timezone id, fixed at construction, and a current timestamp in seconds
 * refreshed on every getParams call.
 */
package app.net.request;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Provides the timezone id and the current timestamp (in seconds).
 */
public class RequestContextParams implements ParamsProvider {

    public Map<String, String> params;

    public RequestContextParams() {
        params = new HashMap<>(2);
        params.put("timezone_id", TimeZone.getDefault().getID());
    }

    @Override
    public synchronized Map<String, String> getParams() {
        // Integer division rounds milliseconds down, e.g. 12999 becomes "12".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        return params;
    }

}
