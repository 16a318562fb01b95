/*
 * Exercises small popup activities under Robolectric by building each from an Intent, clicking its
 * buttons and reading back the result code, result Intent, finishing state or shared preferences.
 * Home.prefs is a static that several screens read and write, so setUp points it at the
 * application's default preferences before every test. GlobalMsg and PushMsg use those preferences
 * to remember what was already shown.
 */
package com.syvatia.zed.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelperScreensTest {

    @Before
    public void setUp() {
        Home.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the Intent's component to the requested class before building, so callers can pass a
     * bare Intent holding only extras. The Intent must not be null, since setClass is called on
     * it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void confettiAnswersItsCodeAndWhetherTheButtonWasUsed() {
        // The code extra is the value the test expects back as the result code. btn_text gives the
        // screen a visible button to click.
        Intent in = new Intent().putExtra("text", "You won 5").putExtra("icon", R.drawable.icon_card)
                .putExtra("btn_text", "Check card").putExtra("code", 12);
        Confetti confetti = open(Confetti.class, in);
        assertEquals("You won 5", ((TextView) confetti.findViewById(R.id.confetti_text)).getText().toString());
        confetti.findViewById(R.id.confetti_btn).performClick();
        assertEquals(12, shadowOf(confetti).getResultCode());
        assertTrue(shadowOf(confetti).getResultIntent().getBooleanExtra("btn", false));

        // Without btn_text the button is expected to be GONE. Closing still answers the code, but
        // with btn false; the default of true in getBooleanExtra makes a missing extra fail the
        // check.
        Confetti plain = open(Confetti.class, new Intent().putExtra("text", "x").putExtra("code", 11));
        assertEquals(View.GONE, plain.findViewById(R.id.confetti_btn).getVisibility());
        plain.findViewById(R.id.confetti_close).performClick();
        assertEquals(11, shadowOf(plain).getResultCode());
        assertFalse(shadowOf(plain).getResultIntent().getBooleanExtra("btn", true));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void globalMessageRememberedIsNotShownAgain() {
        Intent in = new Intent().putExtra("id", "m1").putExtra("title", "News").putExtra("info", "Body");
        GlobalMsg msg = open(GlobalMsg.class, in);
        // Ticking remember before closing is what stores the message id under rmid.
        msg.rememberCheckBox.setChecked(true);
        msg.findViewById(R.id.global_msg_close).performClick();
        assertTrue(msg.isFinishing());
        assertEquals("m1", Home.prefs.getString("rmid", null));

        // A copy of the same Intent carries id m1, which matches rmid, so the screen finishes at
        // once. The id m2 does not match and is shown.
        assertTrue(open(GlobalMsg.class, new Intent(in)).isFinishing());
        assertFalse(open(GlobalMsg.class, new Intent(in).putExtra("id", "m2")).isFinishing());
    }

    @Test
    public void pushMessageIsShownOnceAndCloses() {
        // The message is seeded as a one-element string set under push_msg. The screen shows it
        // and removes the key, so it appears only once.
        Home.prefs.edit().putStringSet("push_msg", Collections.singleton("Bonus today")).commit();
        PushMsg msg = open(PushMsg.class, new Intent());
        assertEquals("Bonus today", ((TextView) msg.findViewById(R.id.push_msg_text)).getText().toString());
        assertNull(Home.prefs.getStringSet("push_msg", null));
        msg.findViewById(R.id.push_msg_close).performClick();
        assertTrue(msg.isFinishing());
    }

    @Test
    public void preQuizGoAnswers8AndCloseAndOutsideJustFinish() {
        // The go button answers result code 8. Close and the background both leave the default
        // RESULT_CANCELED and just finish.
        PopupPreQuiz go = open(PopupPreQuiz.class, new Intent());
        go.findViewById(R.id.popup_prequiz_go).performClick();
        assertEquals(8, shadowOf(go).getResultCode());
        assertTrue(go.isFinishing());
        for (int id : new int[]{R.id.popup_prequiz_close, R.id.popup_prequiz_bg}) {
            PopupPreQuiz popup = open(PopupPreQuiz.class, new Intent());
            popup.findViewById(id).performClick();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
            assertTrue(popup.isFinishing());
        }
    }

    @Test
    public void notificationsBackAnswersTheUnreadCount() {
        PopupNotif popup = open(PopupNotif.class, new Intent());
        // unread is set directly after setup, and back answers it as the result code, so 4 comes
        // back as 4.
        popup.unread = 4;
        popup.findViewById(R.id.popup_notif_back).performClick();
        assertEquals(4, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void surfNavigatesItsHistoryAndCloses() {
        Surf surf = open(Surf.class, new Intent().putExtra("url", "file:///a.html"));
        // Before any history entry exists, back and forward are expected to call nothing on the
        // WebView.
        surf.findViewById(R.id.surf_back).performClick();
        surf.findViewById(R.id.surf_forward).performClick();
        assertEquals(0, shadowOf(surf.webView).getGoBackInvocations() + shadowOf(surf.webView).getGoForwardInvocations());
        // With two entries pushed, each button is expected to move the WebView exactly once.
        shadowOf(surf.webView).pushEntryToHistory("file:///a.html");
        shadowOf(surf.webView).pushEntryToHistory("file:///b.html");
        surf.findViewById(R.id.surf_back).performClick();
        assertEquals(1, shadowOf(surf.webView).getGoBackInvocations());
        surf.findViewById(R.id.surf_forward).performClick();
        assertEquals(1, shadowOf(surf.webView).getGoForwardInvocations());
        surf.findViewById(R.id.surf_close).performClick();
        assertTrue(surf.isFinishing());
    }
}
