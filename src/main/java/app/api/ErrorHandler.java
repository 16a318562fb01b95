/*
 * Passes a Volley network error to the fetcher's callback as a failure with code 0, using the
 * error's message as the text.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import app.util.StringDecoder;

public class ErrorHandler implements Response.ErrorListener {
    public final ConfigFetcher fetcher;

    public ErrorHandler(ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        StringBuilder message = StringDecoder.builder("");
        message.append(error.getMessage());
        this.fetcher.callback.onFailure(0x0, message.toString());
    }
}
