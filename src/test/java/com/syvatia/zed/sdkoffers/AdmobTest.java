package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    static admob start(String slot) {
        HashMap<String, String> info = new HashMap<>();
        if (slot != null) info.put("rewarded_slot", slot);
        Intent intent = new Intent().putExtra("user", "u1").putExtra("info", info);
        admob a = Robolectric.buildActivity(admob.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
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
        assertEquals("slot-1", ad.adUnitId);
        assertEquals("u1", ad.serverSideVerificationOptions.userId);
        assertFalse(a.progressDialog.isShowing());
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
        assertThrows(NullPointerException.class, () -> start(null));
        assertEquals(null, RewardedAd.shown);
    }
}
