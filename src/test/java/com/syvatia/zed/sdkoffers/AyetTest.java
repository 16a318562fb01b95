/*
 * Tests the ayetstudios screen, started with an app_key and adslot wall-1. A valid key opens the
 * wall, sets refreshBalance and finishes one second later; an empty key toasts and finishes at
 * once.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AyetTest {

    static ayetstudios start(String appKey) {
        return SdkScreens.start(ayetstudios.class, "app_key", appKey, "adslot", "wall-1");
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
    }

    @Test
    public void wallOfTheSlotOpensAndTheScreenClosesASecondLater() {
        ayetstudios a = start("key-1");
        // refreshBalance is set during start, before the delay runs out.
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        // Advancing the main looper clock by 1000 ms runs the delayed close, and the progress
        // dialog is gone by then too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppKeyIsToastedAndCloses() {
        ayetstudios a = start("");
        assertEquals("Invalid app key or user id", ShadowToast.getTextOfLatestToast());
        assertFalse(Offers.refreshBalance);
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
