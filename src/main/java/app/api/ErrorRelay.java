/*
 * Turns a Volley network error into a ResponseListener failure, always passing code -9 and the
 * error's message text run through StringDecoder's builder.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import app.util.StringDecoder;

public final class ErrorRelay implements Response.ErrorListener {

    public final ResponseListener callback;

    public ErrorRelay(ResponseListener responseListener) {
        this.callback = responseListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(-9, StringDecoder.builder("").append(error.getMessage()).toString());
    }
}
