/*
 * Sits between a Volley string request and a ResponseListener. Each reply body is parsed into a
 * JSONObject, and a parse error goes to onFailure with code 0 and the exception's message.
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a String reply as JSON for a ResponseListener; a reply that isn't JSON is a failure.
 */
public final class StringResponseRelay implements Response.Listener<String> {
    public final ResponseListener listener;

    public StringResponseRelay(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        JSONObject result;
        try {
            result = new JSONObject(response);
        } catch (JSONException e) {
            listener.onFailure(0, e.getMessage());
            // Returning here means a body that isn't JSON never reaches onResponse.
            return;
        }
        listener.onResponse(result);
    }
}
