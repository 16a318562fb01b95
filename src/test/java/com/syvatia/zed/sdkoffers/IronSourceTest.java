/*
 * Robolectric tests that start the ironsrc_c and ironsrc_v screens with an "app_key" entry. Each
 * test checks when the screen completes, when it sets Offers.refreshBalance and when it finishes.
 * The ad's callbacks are driven by hand through the static IronSource.shown, so the screens react
 * exactly when a test calls onRewarded or onClosed.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.IronSource;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest {

    /**
     * The key goes into the info map under "app_key"; an empty key is the case where nothing
     * opens.
     */
    static <T extends Activity> T start(Class<T> type, String appKey) {
        return SdkScreens.start(type, "app_key", appKey);
    }

    @Before
    public void reset() {
        // Both fields are static and outlive a test, so each test starts with no refresh flag and
        // no ad left over from an earlier test.
        Offers.refreshBalance = false;
        IronSource.shown = null;
    }

    @Test
    public void offerWallOpensAndItsCloseFinishes() {
        ironsrc_c a = start(ironsrc_c.class, "key-1");
        assertTrue(a.completed);
        assertFalse(a.progressDialog.isShowing());
        assertTrue(Offers.refreshBalance);
        // Ten seconds of main-looper time would finish a screen that opened nothing, as the last
        // test shows; an opened wall keeps it open until its close callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.isFinishing());
        IronSource.shown.onClosed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoRewardAsksForTheBalanceAndItsCloseFinishes() {
        ironsrc_v a = start(ironsrc_v.class, "key-1");
        assertTrue(a.completed);
        // Unlike the offer wall, which sets the flag as soon as it opens, the video sets it only
        // once onRewarded arrives.
        assertFalse(Offers.refreshBalance);
        IronSource.shown.onRewarded();
        assertTrue(Offers.refreshBalance);
        IronSource.shown.onClosed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nothingOpensWithoutAppKeyAndTheScreenClosesAfterTenSeconds() {
        ironsrc_c a = start(ironsrc_c.class, "");
        assertFalse(a.completed);
        assertTrue(a.progressDialog.isShowing());
        assertFalse(a.isFinishing());
        // The ten simulated seconds let the delayed step run, which dismisses the dialog and
        // finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
