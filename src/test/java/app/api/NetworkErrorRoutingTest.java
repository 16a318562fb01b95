package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;
import com.syvatia.zed.Splash;
import com.syvatia.zed.offers.APIOffers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.home.SplashCallback;
import app.offers.ui.APIOffersResponseHandler;

/** Where the Volley replies and errors of the app.api requests end up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorRoutingTest {

    @Test
    public void startupTransportErrorShowsSplashUpdateDialog() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        new LoadErrorListener(new SplashCallback(splash)).onErrorResponse(new VolleyError("offline"));
        assertTrue(splash.updateDialog.isShowing());
    }

    @Test
    public void adListErrorReachesApiOffersScreen() {
        ActivityController<APIOffers> controller = Robolectric.buildActivity(APIOffers.class,
            new android.content.Intent().putExtra("id", "7"));
        try {
            controller.setup();
        } catch (Throwable stoppedAtTable) {
            // the screen's own request stops at ConfigStore's hidden table
        }
        APIOffers offers = controller.get();
        AdConfigLoader loader = new AdConfigLoader(offers, "7", new APIOffersResponseHandler(offers));
        new ErrorForwarder(new ErrorReporter(loader)).onErrorResponse(new VolleyError("timed out"));
        assertEquals("timed out", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offers.progressBar.getVisibility());
    }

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
