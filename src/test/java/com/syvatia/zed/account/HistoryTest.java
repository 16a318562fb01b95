/*
 * Exercises the two history lists by handing rows straight to each screen's HistoryListener
 * instead of loading them. Referral history shows one entry per row. Gift history opens a dialog
 * for a tapped row only when that row's text is non-empty. Both screens finish from their buttons.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Builds one map per value, each holding the value under key "a"; the adapter check proves
     * that key supplies the shown text.
     */
    private static ArrayList<HashMap<String, String>> rows(String... values) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String value : values) {
            HashMap<String, String> row = new HashMap<>();
            row.put("a", value);
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void referralHistoryListsRowsAndCloses() {
        rHistory history = Screens.open(rHistory.class, null);
        history.new HistoryListener().onList(rows("Ann", "Bob"));
        assertEquals(2, history.list.getAdapter().getCount());
        assertEquals("Bob", history.list.getAdapter().getItem(1));
        history.findViewById(R.id.rhistory_close).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void giftHistoryRowOpensItsTextUnlessEmpty() {
        wHistory history = Screens.open(wHistory.class, null);
        history.new HistoryListener().onList(rows("", "Code 1234"));
        // The latest dialog is captured first, so that a tap on the empty row can be shown to open
        // nothing new.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(history.list).performItemClick(0);
        assertEquals(before, ShadowDialog.getLatestDialog());
        shadowOf(history.list).performItemClick(1);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        history.findViewById(R.id.whistory_back).performClick();
        assertTrue(history.isFinishing());
        // A fresh screen is opened because the first one is already finishing after its back
        // button.
        wHistory other = Screens.open(wHistory.class, null);
        other.findViewById(R.id.whistory_close).performClick();
        assertTrue(other.isFinishing());
    }
}
