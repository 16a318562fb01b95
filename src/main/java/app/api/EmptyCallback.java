/*
 * Volley listener that ignores every response it receives.
 */
package app.api;

import com.android.volley.Response;
public final class EmptyCallback implements Response.Listener {
   @Override
   public void onResponse(Object response) {
   }
}
