/*
 * Volley error listener that ignores every error it receives.
 */
package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
public final class NoOpErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {}
}
