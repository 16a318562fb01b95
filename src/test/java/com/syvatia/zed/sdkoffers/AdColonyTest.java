/*
 * Tests the adcolony screen's start-up with its info pairs. With both app_id and zone_id, the SDK
 * is configured and an interstitial for the zone is shown; without either id, the screen toasts No
 * fill and finishes. The SDK state, the configure throttle and the last shown interstitial are
 * static, so each test resets them first.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.runtime.state.SdkState;
import app.ads.core.AdExecutor;
import app.ads.core.Interstitial;
import app.ads.core.RequestThrottle;

@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {

    static adcolony start(String... info) throws Exception {
        adcolony a = SdkScreens.start(adcolony.class, info);
        // Waits on an empty task so that work queued before it on AdExecutor, if run in order, is
        // done. Idling the main looper then delivers the callbacks that work posted.
        AdExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void reset() {
        SdkState.controller = null;
        SdkState.configured = false;
        // lastConfigure is reset so a configure time left by an earlier test does not carry over
        // into this one.
        RequestThrottle.lastConfigure = -5000;
        Interstitial.shown = null;
    }

    @Test
    public void filledInterstitialIsShownAndClosingFinishes() throws Exception {
        adcolony a = start("app_id", "app-1", "zone_id", "zone-1");
        assertEquals("app-1", SdkState.getController().getAppOptions().appId);
        assertEquals("zone-1", Interstitial.shown.zoneId);
        assertFalse(a.progressDialog.isShowing());
        assertFalse(a.isFinishing());
        // Closing the interstitial through its own listener is what finishes the screen.
        Interstitial.shown.listener.onClosed(Interstitial.shown);
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingZoneIdIsNotConfiguredAndToastsNoFill() throws Exception {
        adcolony a = start("app_id", "app-1");
        assertFalse(SdkState.configured);
        assertNull(Interstitial.shown);
        assertEquals("No fill", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppIdIsNotConfiguredAndToastsNoFill() throws Exception {
        adcolony a = start("zone_id", "zone-1");
        assertFalse(SdkState.configured);
        assertEquals("No fill", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
