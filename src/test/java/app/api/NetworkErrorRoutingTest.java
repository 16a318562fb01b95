package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FinishActivityListener(activity).onErrorResponse(new VolleyError("refused"));
        assertTrue(activity.isFinishing());
    }

    /** requestText: a JSON reply goes on, a reply that isn't JSON is a failure 0, a transport error -9. */
    @Test
    public void requestTextRepliesAndErrors() {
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
        new StringResponseRelay(listener).onResponse("{\"status\":1}");
        assertNull(got[0]);
        assertEquals(1, ((JSONObject) got[1]).optInt("status"));

        new StringResponseRelay(listener).onResponse("<html>busy</html>");
        assertEquals(0, got[0]);

        new ErrorRelay(listener).onErrorResponse(new VolleyError("no route"));
        assertEquals(-9, got[0]);
        assertEquals("no route", got[1]);
    }
}
