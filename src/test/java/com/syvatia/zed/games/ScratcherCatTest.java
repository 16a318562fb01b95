/*
 * Robolectric tests of the scratch-card shop. Before each test one shop page is put into
 * SessionCache.dataCache under scratcher_cat and the balance is set to 30, so the shop builds from
 * that kept list. The tests then work the purchase dialog and open a card in Scratcher. The page
 * map is the one the screen changes, so the test can see a used card's key removed from it.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.list;
import static com.syvatia.zed.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.listeners.SessionCache;

@RunWith(RobolectricTestRunner.class)
public class ScratcherCatTest {
    ScratcherCat cat;
    /**
     * The single page row handed to the shop, kept so tests can inspect it after the screen
     * changes it.
     */
    HashMap<String, String> page;

    /** The shop opens from the kept list, so no request is made. */
    @Before
    public void openShop() {
        // Keys 0 and 1 give the page two cards, and the part of key 1's value before @ is the id
        // Scratcher gets, k2. The cost of 10 against the balance of 30 limits the buy dialog.
        page = row("name", "Gold", "id", "4", "cost", "10", "bg", "gold.png",
                "coord", "10,90,50,100", "a", "x", "b", "y", "0", "k1@x", "1", "k2@x");
        ArrayList<HashMap<String, String>> rows = list(page);
        SessionCache.dataCache.put("scratcher_cat", rows);
        Home.balance = "30";
        cat = Robolectric.buildActivity(ScratcherCat.class).setup().get();
        // Idling the main looper runs posted work that fills the page before the tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the layout that holds one view per card on the page.
     */
    LinearLayout cards() {
        return cat.findViewById(R.id.sc_page_cards);
    }

    @Test
    public void theBuyDialogCountsOnlyWhatTheBalancePays() {
        cat.findViewById(R.id.sc_page_buy).performClick();
        assertTrue(cat.purchaseDialog.isShowing());
        TextView qty = cat.purchaseDialog.findViewById(R.id.dialog_sc_qtyView);
        assertEquals("0", qty.getText().toString());
        // Balance 30, cost 10: three cards.
        for (int i = 0; i < 5; i++) cat.purchaseDialog.findViewById(R.id.dialog_sc_plus).performClick();
        // Plus stops at 3, and the extra clicks show the insufficient_balance toast instead.
        assertEquals("3", qty.getText().toString());
        assertEquals(cat.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast());
        cat.purchaseDialog.findViewById(R.id.dialog_sc_minus).performClick();
        assertEquals("2", qty.getText().toString());
        cat.purchaseDialog.findViewById(R.id.dialog_sc_cancel).performClick();
        assertFalse(cat.purchaseDialog.isShowing());
        // Cancel closes the dialog and leaves count at 0, so nothing is bought.
        assertEquals(0, cat.count);
    }

    @Test
    public void aCardOpensInScratcherAndAUsedOneLeavesThePage() {
        assertEquals(2, cards().getChildCount());
        // Child 1 is the card from key 1, and its intent carries that card's id, the page's coord
        // and its bg as image.
        cards().getChildAt(1).performClick();
        Intent started = shadowOf(cat).getNextStartedActivity();
        assertEquals(Scratcher.class.getName(), started.getComponent().getClassName());
        assertEquals("k2", started.getStringExtra("id"));
        assertEquals("10,90,50,100", started.getStringExtra("coord"));
        assertEquals("gold.png", started.getStringExtra("image"));

        // Result code 8 marks the card used: key 1 is removed from page, and once the looper runs
        // the page shows one card.
        shadowOf(cat).receiveResult(started, 8, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get("1"));
        assertEquals(1, cards().getChildCount());
    }
}
