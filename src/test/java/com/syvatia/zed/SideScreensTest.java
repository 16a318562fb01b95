/*
 * Checks the close buttons of Faq, Leaderboard and Support, plus Support's message length rule and
 * its polling. Polling is observed through the public loaded flag. It is cleared by hand, then the
 * test checks whether virtual time sets it again, while resumed and after pause.
 */
package com.syvatia.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

    @Test
    public void faqAndLeaderboardClose() {
        Faq faq = Robolectric.buildActivity(Faq.class).setup().get();
        faq.findViewById(R.id.faq_close).performClick();
        assertTrue(faq.isFinishing());
        Leaderboard board = Robolectric.buildActivity(Leaderboard.class).setup().get();
        board.findViewById(R.id.leaderboard_close).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void supportSendsOnlyMessagesOf20Chars() {
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        // An empty message sends nothing and shows no toast.
        support.findViewById(R.id.support_send).performClick();
        assertNull(ShadowToast.getLatestToast());

        // "too short" has 9 characters, below the limit, so it gets the msg_short toast.
        support.messageInput.setText("too short");
        support.findViewById(R.id.support_send).performClick();
        assertEquals(support.getString(R.string.msg_short), ShadowToast.getTextOfLatestToast());

        // "twenty characters ok" has exactly 20 characters (6 + 1 + 10 + 1 + 2). It is accepted
        // and the input is cleared.
        support.messageInput.setText("twenty characters ok");
        support.findViewById(R.id.support_send).performClick();
        assertEquals("", support.messageInput.getText().toString());

        support.findViewById(R.id.support_close).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void supportPollsWhileInFront() {
        ActivityController<Support> controller = Robolectric.buildActivity(Support.class).setup();
        Support support = controller.get();
        assertTrue(support.loaded);
        // A finished load lets the next 20 s poll load again.
        support.loaded = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(support.loaded);

        // After pause, 40 s of virtual time, two poll intervals, passes without a load.
        controller.pause();
        support.loaded = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(false, support.loaded);
    }
}
