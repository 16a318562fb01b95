package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ayetstudios.AyetSdk;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AyetTest {

    static ayetstudios start(String appKey) {
        HashMap<String, String> info = new HashMap<>();
        info.put("app_key", appKey);
        info.put("adslot", "wall-1");
        Intent intent = new Intent().putExtra("user", "u1").putExtra("info", info);
        ayetstudios a = Robolectric.buildActivity(ayetstudios.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        AyetSdk.shownSlot = null;
    }

    @Test
    public void wallOfTheSlotOpensAndTheScreenClosesASecondLater() {
        ayetstudios a = start("key-1");
        assertEquals("wall-1", AyetSdk.shownSlot);
        assertEquals("u1", AyetSdk.userId);
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppKeyIsToastedAndCloses() {
        ayetstudios a = start("");
        assertEquals("Invalid app key or user id", ShadowToast.getTextOfLatestToast());
        assertNull(AyetSdk.shownSlot);
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
