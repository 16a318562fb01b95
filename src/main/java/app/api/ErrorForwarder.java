/*
 * Hands Volley request errors to an ErrorReporter as message text.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class ErrorForwarder implements Response.ErrorListener {

    public final ErrorReporter sink;

    public ErrorForwarder(ErrorReporter sink) {
        this.sink = sink;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenation turns a null message into the text "null" rather than passing null on.
        sink.report("" + error.getMessage());
    }
}
