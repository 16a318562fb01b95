/*
 * Returns one static, mutable map shared by all instances. Callers get that live map, not a copy.
 */
package app.net.request;

import java.util.HashMap;
import java.util.Map;

public class StaticParamsProvider implements ParamsProvider {

    public static Map<String, String> params = new HashMap<>();

    @Override
    public synchronized Map<String, String> getParams() {
        return params;
    }
}
