/*
 * Tests the referral screen, whose copy and share actions read the referralCode and referralLink
 * fields. Before the link is set, copying leaves the clipboard empty and sharing only shows a
 * not-ready toast. Once the fields are filled, the code and link are copied with their toasts, and
 * the link is shared to a fixed app package.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefsTest {
    private Refs refs;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        refs = Screens.open(Refs.class, null);
        // The clipboard is fetched once per test from the screen's context, and the first test
        // shows it starts out empty.
        clipboard = (ClipboardManager) refs.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void linkCopyAndShareWaitForTheLink() {
        refs.findViewById(R.id.refs_link_copy).performClick();
        assertNull(clipboard.getPrimaryClip());
        refs.findViewById(R.id.refs_share).performClick();
        assertEquals(refs.getString(R.string.ref_link_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refs).getNextStartedActivity());
    }

    @Test
    public void copyCodeAndLinkAndShareOnceReady() {
        // The fields are assigned directly, so the copy actions can be checked without any load.
        refs.referralCode = "ABCDEFGHIJKLM";
        refs.findViewById(R.id.refs_code_copy).performClick();
        assertEquals("ABCDEFGHIJKLM", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(refs.getString(R.string.ref_code_copied), ShadowToast.getTextOfLatestToast());

        refs.referralLink = "http://example.com/r/ABCDEFGHIJKLM";
        refs.linkText.setText(refs.referralLink);
        refs.findViewById(R.id.refs_link_copy).performClick();
        assertEquals(refs.referralLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(refs.getString(R.string.ref_link_copied), ShadowToast.getTextOfLatestToast());

        refs.findViewById(R.id.refs_share).performClick();
        android.content.Intent share = shadowOf(refs).getNextStartedActivity();
        // Sharing targets one app by package and sends the link as the intent's EXTRA_TEXT.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(refs.referralLink, share.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void historyOpensAndCloseFinishes() {
        // The history button starts the referral history screen, the same one HistoryTest fills
        // with rows.
        refs.findViewById(R.id.refs_history).performClick();
        assertEquals(rHistory.class.getName(), shadowOf(refs).getNextStartedActivity().getComponent().getClassName());
        refs.findViewById(R.id.refs_close).performClick();
        assertTrue(refs.isFinishing());
    }
}
