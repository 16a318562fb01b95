/*
 * Checks the APIOffers screen. The title comes from the Intent, and a list handed to
 * APIOffersResponseHandler fills the rows and hides the progress bar; a clicked row opens its url
 * with ACTION_VIEW. A Volley error passed through ErrorForwarder, ErrorReporter and AdConfigLoader
 * must end with the bar hidden and the error message toasted. A screen started without an id
 * finishes during setup.
 */
package com.syvatia.zed.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.AdConfigLoader;
import app.api.ErrorForwarder;
import app.api.ErrorReporter;
import app.offers.ui.APIOffersResponseHandler;

@RunWith(RobolectricTestRunner.class)
public class APIOffersTest {

    /**
     * An explicit Intent for APIOffers, to which each test adds its own extras.
     */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), APIOffers.class);
    }

    @Test
    public void rowOpensItsLink() {
        // Runs before any row is bound, since the row below carries an image URL for its view.
        Screens.picasso();
        APIOffers offers = Screens.open(APIOffers.class, intent().putExtra("id", "7").putExtra("title", "Wall A"));
        assertEquals("Wall A", ((TextView) offers.findViewById(R.id.offers_api_title)).getText().toString());

        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("title", "Install X");
        row.put("desc", "Open it once");
        row.put("amount", "40");
        row.put("image", "http://127.0.0.1:1/x.png");
        row.put("url", "http://127.0.0.1:1/go?o=1");
        rows.add(row);
        // The handler is built around the screen and given one row as a map of strings, with
        // amount "40" expected to appear in the row's amount view.
        new APIOffersResponseHandler(offers).onList(rows);
        assertEquals(View.GONE, offers.progressBar.getVisibility());

        // The ListView has no window in a unit test, so it is measured and laid out by hand at 480
        // by 800 to create its child views. Without this, getChildAt(0) would find no row to
        // click.
        offers.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        offers.list.layout(0, 0, 480, 800);
        View first = offers.list.getChildAt(0);
        assertEquals("40", ((TextView) first.findViewById(R.id.offers_api_list_amountView)).getText().toString());
        first.performClick();
        Intent started = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1:1/go?o=1", started.getDataString());
    }

    @Test
    public void failedListShowsTheMessage() {
        APIOffers offers = Screens.open(APIOffers.class, intent().putExtra("id", "7"));
        // The loader chain is built by hand so the error can be injected at ErrorForwarder. The
        // VolleyError message is expected to reach the toast unchanged.
        AdConfigLoader loader = new AdConfigLoader(offers, "7", new APIOffersResponseHandler(offers));
        new ErrorForwarder(new ErrorReporter(loader)).onErrorResponse(new VolleyError("No offers now"));
        assertEquals(View.GONE, offers.progressBar.getVisibility());
        assertEquals("No offers now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutIdTheScreenCloses() {
        // With only a title and no id, the screen is expected to be finishing right after setup.
        APIOffers offers = Robolectric.buildActivity(APIOffers.class, intent().putExtra("title", "Wall A")).setup().get();
        assertTrue(offers.isFinishing());
    }
}
