/*
 * Tests the admob screen with a rewarded_slot value. A loaded ad is shown, earning the reward sets
 * Offers.refreshBalance, and dismissal finishes the screen. An empty slot toasts and finishes, and
 * a null slot throws NullPointerException before any ad is shown. RewardedAd.shown and
 * refreshBalance are static, so both are cleared before every test.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import com.google.android.gms.ads.rewarded.RewardedAd;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    static admob start(String slot) {
        return SdkScreens.start(admob.class, "rewarded_slot", slot);
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        RewardedAd.shown = null;
    }

    @Test
    public void adIsShownRewardReloadsBalanceAndDismissFinishes() {
        admob a = start("slot-1");
        RewardedAd ad = RewardedAd.shown;
        assertFalse(a.progressDialog.isShowing());
        // The balance flag is still false after the ad shows; only the reward sets it.
        assertFalse(Offers.refreshBalance);
        ad.rewardListener.onUserEarnedReward(null);
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptySlotFailsWithToastAndFinishes() {
        admob a = start("");
        assertEquals("Invalid ad unit id", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingSlotThrowsBeforeLoading() {
        // start itself must throw. RewardedAd.shown stays null afterwards, showing that no ad was
        // shown.
        assertThrows(NullPointerException.class, () -> start(null));
        assertEquals(null, RewardedAd.shown);
    }
}
