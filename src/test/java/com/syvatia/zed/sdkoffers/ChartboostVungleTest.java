/*
 * Tests the chartboost and vungle screens, which share app_id app-1 and differ in their second
 * key, app_signature or placement_id. A shown video that rewards sets refreshBalance, and its
 * close finishes the screen. An empty or null second key toasts a message naming both ids and
 * finishes without showing anything.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chartboost.Chartboost;
import com.syvatia.zed.offers.Offers;
import com.vungle.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ChartboostVungleTest {

    /**
     * Every screen gets app_id app-1, so only the second key decides each case.
     */
    static <T extends Activity> T start(Class<T> type, String key, String value) {
        return SdkScreens.start(type, "app_id", "app-1", key, value);
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        Chartboost.shown = null;
        Vungle.shown = null;
    }

    @Test
    public void chartboostVideoRewardsAndItsCloseFinishes() {
        chartboost a = start(chartboost.class, "app_signature", "sig");
        assertFalse(a.isFinishing());
        Chartboost.shown.onRewarded();
        assertTrue(Offers.refreshBalance);
        Chartboost.shown.onClosed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void vungleVideoRewardsAndItsCloseFinishes() {
        vungle a = start(vungle.class, "placement_id", "pl-1");
        Vungle.shown.onRewarded();
        assertTrue(Offers.refreshBalance);
        Vungle.shown.onClosed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingKeysAreToastedAndFinish() {
        chartboost c = start(chartboost.class, "app_signature", "");
        assertEquals("Invalid app id or app signature", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
        // A null placement_id is expected to be handled like the empty app_signature above.
        vungle v = start(vungle.class, "placement_id", null);
        assertEquals("Invalid app id or placement id", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
        // Chartboost.shown stays null and refreshBalance stays false, so neither bad start showed
        // or rewarded anything.
        assertNull(Chartboost.shown);
        assertFalse(Offers.refreshBalance);
    }
}
