/*
 * Checks two Volley error listeners. FinishActivityListener must close its activity on any error.
 * ErrorRelay must turn a transport error into onFailure on the wrapped ResponseListener, with code
 * -9 and the error's own message.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the Volley replies and errors of the app.api requests end up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorRoutingTest {

    @Test
    public void failedInstallReportClosesTheScreen() {
        // A real Robolectric activity is needed because isFinishing only turns true once finish()
        // has been called on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FinishActivityListener(activity).onErrorResponse(new VolleyError("refused"));
        assertTrue(activity.isFinishing());
    }

    /** requestText: a transport error is a failure -9 with the error's message. */
    @Test
    public void requestTextTransportError() {
        // got stores the code and the message. onResponse clears the code slot, so a wrongly
        // routed success fails the -9 check.
        final Object[] got = new Object[2];
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(int code, String errMsg) {
                got[0] = code;
                got[1] = errMsg;
            }

            @Override
            public void onResponse(JSONObject result) {
                got[0] = null;
                got[1] = result;
            }
        };
        new ErrorRelay(listener).onErrorResponse(new VolleyError("no route"));
        assertEquals(-9, got[0]);
        assertEquals("no route", got[1]);
    }
}
