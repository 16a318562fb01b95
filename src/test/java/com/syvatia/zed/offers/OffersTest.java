/*
 * Tests the tabbed Offers screen: the five tab titles, switching the pager from a tab, stepping
 * back through the tabs and leaving from the first, the close button, and the video button that
 * starts Yt. open() clears the static refreshBalance flag and swaps four fragment slots before
 * setup, so every test starts from the same built screen.
 */
package com.syvatia.zed.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.app.offers.ui.PremiumOffersFragment;
import com.google.android.material.tabs.TabLayout;
import com.syvatia.zed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Tabs 0, 1, 3 and 4 read the hidden tables of ConfigStore and DeviceIdHelper when they are
     * built; the premium tab reads none, so it takes their places here.
     */
    static Offers open() {
        // refreshBalance is static and set by other screens' tests, so it is cleared before this
        // screen is created.
        Offers.refreshBalance = false;
        ActivityController<Offers> controller = Robolectric.buildActivity(Offers.class);
        // get() returns the instance before onCreate runs, so the fragments array can still be
        // changed before the tabs are built from it.
        Offers offers = controller.get();
        // Slot 2 keeps its own fragment, and indexes 0, 1, 3 and 4 are replaced.
        for (int i : new int[]{0, 1, 3, 4}) offers.fragments[i] = new PremiumOffersFragment();
        return controller.setup().get();
    }

    @Test
    public void tabsCarryTheirTitlesAndSwitchThePager() {
        Offers offers = open();
        TabLayout tabs = offers.findViewById(R.id.offers_tabLayout);
        int[] titles = {R.string.sdk_offerwalls, R.string.video_offers, R.string.premium_offers,
            R.string.api_offerwalls, R.string.web_offerwall};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Titles are compared as strings, since getText returns a CharSequence.
            assertEquals(offers.getString(titles[i]), String.valueOf(tabs.getTabAt(i).getText()));
        }
        // the tab built first hides the screen's progress bar
        assertEquals(View.GONE, offers.findViewById(R.id.offers_progressBar).getVisibility());

        // Selecting tab 3 must move the pager to page 3, so tab and page indexes line up one to
        // one.
        tabs.getTabAt(3).select();
        assertEquals(3, offers.pager.getCurrentItem());
    }

    @Test
    public void backStepsOneTabLeftAndLeavesFromTheFirst() {
        Offers offers = open();
        // Passing false for smooth scroll makes the move take effect at once.
        offers.pager.setCurrentItem(2, false);
        // Each back press steps one page left, from 2 to 1 to 0. Only on page 0 does back finish
        // the screen.
        offers.onBackPressed();
        assertEquals(1, offers.pager.getCurrentItem());
        offers.onBackPressed();
        assertEquals(0, offers.pager.getCurrentItem());
        assertFalse(offers.isFinishing());
        offers.onBackPressed();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void closeButtonFinishes() {
        Offers offers = open();
        offers.findViewById(R.id.offers_back).performClick();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void videoButtonOpensYt() {
        Offers offers = open();
        offers.findViewById(R.id.offers_go_video).performClick();
        assertEquals(Yt.class.getName(),
            shadowOf(offers).getNextStartedActivity().getComponent().getClassName());
    }
}
