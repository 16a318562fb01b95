package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
