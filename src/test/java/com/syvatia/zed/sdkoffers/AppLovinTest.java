/*
 * Tests the applovin screen. With an sdk_key, an incentivized ad is shown, refreshBalance is set,
 * and hiding the ad finishes the screen; without a key, the screen toasts error code -1 and
 * finishes. The last test destroys the screen after the preload starts but before the ad arrives,
 * to check that a late ad changes nothing.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.os.Looper;

import com.syvatia.zed.Screens;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AppLovinTest {


    @Before
    public void reset() {
        Offers.refreshBalance = false;
    }

    @Test
    public void adIsShownAndHidingFinishes() {
        applovin a = SdkScreens.start(applovin.class, "sdk_key", "key-1");
        assertFalse(a.progressDialog.isShowing());
        // refreshBalance is already true once the ad shows, before any hide callback runs.
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        a.incentivizedAd.displayListener.adHidden(null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingSdkKeyToastsErrorCodeAndFinishes() {
        applovin a = SdkScreens.start(applovin.class);
        assertEquals("Error code: -1", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertFalse(Offers.refreshBalance);
        assertTrue(a.isFinishing());
    }

    @Test
    public void adArrivingAfterTheScreenIsDestroyedIsNotShown() {
        // Only create() is run, so the main looper can be stepped by hand instead of being drained
        // by setup.
        ActivityController<applovin> c = Robolectric.buildActivity(applovin.class,
                new Intent().putExtra("user", "u1").putExtra("info", Screens.row("sdk_key", "key-1"))).create();
        // the SDK finishes initializing and starts the preload; the screen is turned before the ad comes
        while (c.get().incentivizedAd == null) {
            // Steps one main-looper task at a time until incentivizedAd exists, so the screen can
            // be destroyed before the rest of the queue runs.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // After destroy, idling runs whatever is left in the queue, and refreshBalance must stay
        // false.
        c.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Offers.refreshBalance);
    }
}
