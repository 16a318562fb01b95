package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import app.util.StringDecoder;

public class ErrorHandler implements Response.ErrorListener {
    public final ConfigFetcher handler;

    public ErrorHandler(ConfigFetcher fetcher) {
        this.handler = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        StringBuilder message = StringDecoder.builder("");
        message.append(error.getMessage());
        this.handler.callback.onFailure(0x0, message.toString());
    }
}
