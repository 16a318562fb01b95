/*
 * Volley error listener that finishes the given context as an Activity whenever a request fails,
 * so the context must be an Activity.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

public final class FinishActivityListener implements Response.ErrorListener {
    public final Context context;

    public FinishActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((Activity) context).finish();
    }
}
