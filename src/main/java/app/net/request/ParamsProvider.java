/*
 * Source of string key-value pairs used as request parameters.
 */
package app.net.request;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams();
}
