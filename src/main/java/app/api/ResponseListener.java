/*
 * Callbacks for a JSON call: a failure code with its message, or the result.
 */
package app.api;

import org.json.JSONObject;

public interface ResponseListener {
    void onFailure(int code, String errMsg);
    void onResponse(JSONObject result);
}
