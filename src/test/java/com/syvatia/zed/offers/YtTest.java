/*
 * Tests the Yt video list. open() builds the screen and hands two rows to its handler. A picked
 * row then starts playing and blocks other picks until the result dialog is closed or a report
 * fails. The fields playing, selectedId, handler, player and resultDialog are read and driven
 * directly to follow that play state.
 */
package com.syvatia.zed.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class YtTest {

    /**
     * The list request stops at DeviceIdHelper's hidden table, as it does when the app runs; the
     * screen is set up before it, and the list is handed to the screen's handler.
     */
    static Yt open() {
        Yt yt = Screens.open(Yt.class, null);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Each row's id differs from its vid so the tests can tell them apart: selectedId records
        // the id, and the player's end callback reports the vid.
        for (int i = 1; i <= 2; i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("id", "id" + i);
            row.put("vid", "vid" + i);
            row.put("title", "Video " + i);
            rows.add(row);
        }
        yt.handler.onList(rows);
        return yt;
    }

    @Test
    public void pickPlaysOneVideoAtATimeAndTheResultDialogStopsIt() {
        Yt yt = open();
        assertEquals(2, yt.list.getAdapter().getCount());
        // Position 1 is the second row, so selectedId becomes id2.
        yt.list.performItemClick(null, 1, 1);
        assertTrue(yt.playing);
        assertEquals("id2", yt.selectedId);

        // While a video plays, a second pick only toasts yt_playing_wait and leaves the selection
        // on id2.
        yt.list.performItemClick(null, 0, 0);
        assertEquals(yt.getString(R.string.yt_playing_wait), ShadowToast.getTextOfLatestToast());
        assertEquals("id2", yt.selectedId);

        // the video ends: its watch report stops at the hidden table; the reply is handed over
        Screens.stopsAtTable(new Runnable() {
            @Override
            public void run() {
                yt.player.listener.onEnded("vid2");
            }
        });
        // The reply text is expected to appear verbatim in the result dialog.
        yt.handler.onSuccess("You earned 5 coins");
        assertTrue(yt.resultDialog.isShowing());
        assertEquals("You earned 5 coins",
            ((TextView) yt.resultDialog.findViewById(R.id.dialog_game_msg_text)).getText().toString());
        // Back is expected not to dismiss the dialog. Only its yes button closes it, and that also
        // clears playing.
        yt.resultDialog.onBackPressed();
        assertTrue(yt.resultDialog.isShowing());
        yt.resultDialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertFalse(yt.resultDialog.isShowing());
        assertFalse(yt.playing);

        // Once the dialog is closed, a new pick is accepted again.
        yt.list.performItemClick(null, 0, 0);
        assertTrue(yt.playing);
        assertEquals("id1", yt.selectedId);
    }

    @Test
    public void aFailedReportEndsThePlay() {
        Yt yt = open();
        yt.list.performItemClick(null, 1, 1);
        // Idling lets the list redraw so the picked row's light gray background can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.LTGRAY, ((ColorDrawable) yt.list.getChildAt(1).getBackground()).getColor());
        // A failure with code 0 toasts its message, ends the play and resets the row's background
        // to transparent.
        yt.handler.onFailure(0, "Already watched today");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Already watched today", ShadowToast.getTextOfLatestToast());
        assertFalse(yt.playing);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) yt.list.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void backButtonLeaves() {
        Yt yt = open();
        yt.findViewById(R.id.yt_back).performClick();
        assertTrue(yt.isFinishing());
    }
}
