package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppLovinTest {

    static applovin start(HashMap<String, String> info) {
        Intent intent = new Intent().putExtra("user", "u1").putExtra("info", info);
        applovin a = Robolectric.buildActivity(applovin.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
    }

    @Test
    public void adIsShownAndHidingFinishes() {
        HashMap<String, String> info = new HashMap<>();
        info.put("sdk_key", "key-1");
        applovin a = start(info);
        assertEquals("u1", a.sdk.userIdentifier);
        assertSame(a.adDisplayListener, a.incentivizedAd.displayListener);
        assertFalse(a.progressDialog.isShowing());
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        a.incentivizedAd.displayListener.adHidden(null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingSdkKeyToastsErrorCodeAndFinishes() {
        applovin a = start(new HashMap<>());
        assertEquals("Error code: -1", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertFalse(Offers.refreshBalance);
        assertTrue(a.isFinishing());
    }
}
