/*
 * Passes a Volley error to a ResponseListener as failure code -9 with the error's message.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import app.util.StringDecoder;

public final class LoadErrorDispatcher implements Response.ErrorListener {
    public final ResponseListener listener;

    public LoadErrorDispatcher(final ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        listener.onFailure(-9, StringDecoder.builder("").append(error.getMessage()).toString());
    }
}
