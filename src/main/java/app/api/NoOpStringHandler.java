/*
 * A Volley success listener that ignores any response it receives.
 */
package app.api;

import com.android.volley.Response;
public final class NoOpStringHandler implements Response.Listener {
    @Override
    public void onResponse(Object obj) {
    }
}
