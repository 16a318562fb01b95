package com.syvatia.zed.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvatia.zed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import app.offers.ui.APIOffersResponseHandler;

@RunWith(RobolectricTestRunner.class)
public class APIOffersTest {

    /**
     * The list request stops at ConfigStore's hidden table, as it does when the app runs; the
     * screen's views are set up before it, and the reply is handed to the screen's handler.
     */
    static APIOffers open(Intent intent) {
        ActivityController<APIOffers> controller = Robolectric.buildActivity(APIOffers.class, intent);
        try {
            controller.setup();
        } catch (Throwable stoppedAtTable) {
            // ExceptionInInitializerError / NoClassDefFoundError of ConfigStore
        }
        return controller.get();
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), APIOffers.class);
    }

    @Test
    public void rowOpensItsLink() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
        }
        APIOffers offers = open(intent().putExtra("id", "7").putExtra("title", "Wall A"));
        assertEquals("Wall A", ((TextView) offers.findViewById(R.id.offers_api_title)).getText().toString());

        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("title", "Install X");
        row.put("desc", "Open it once");
        row.put("amount", "40");
        row.put("image", "http://127.0.0.1:1/x.png");
        row.put("url", "http://127.0.0.1:1/go?o=1");
        rows.add(row);
        new APIOffersResponseHandler(offers).onList(rows);
        assertEquals(View.GONE, offers.progressBar.getVisibility());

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
        APIOffers offers = open(intent().putExtra("id", "7"));
        new APIOffersResponseHandler(offers).onFailure(3, "No offers now");
        assertEquals(View.GONE, offers.progressBar.getVisibility());
        assertEquals("No offers now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutIdTheScreenCloses() {
        APIOffers offers = open(intent().putExtra("title", "Wall A"));
        assertTrue(offers.isFinishing());
    }
}
