/*
 * Ignores the reply: neither the constructor nor onResponse does anything, and the prefs argument
 * is not kept.
 */
package app.api;

import android.content.SharedPreferences;

import com.android.volley.Response;

/**
 * Reply listener of the install-time report; the flag is already stored before the request.
 */
public final class PrefsFlagHandler implements Response.Listener<Object> {
    public PrefsFlagHandler(SharedPreferences prefs) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
