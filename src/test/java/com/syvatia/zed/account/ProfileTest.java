/*
 * Tests the profile screen. It covers the edit dialog shared by the avatar and the name, which
 * editMode tells apart, and the avatar check against a local HTTP server. It also covers copying
 * the referral link and the result code each way out leaves. An avatar URL must pass the input
 * check and then answer 200 before the update request is made.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvatia.zed.Screens.stopsAtTable;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Profile profile;

    @Before
    public void setUp() {
        profile = Screens.open(Profile.class, null);
    }

    /**
     * Sets the shared edit input and presses submit; the dialog's current mode decides which check
     * runs.
     */
    private void submitEdit(String text) {
        profile.editInput.setText(text);
        ((Button) profile.editDialog.findViewById(R.id.profile_edit_submit)).performClick();
    }

    @Test
    public void avatarAndNameEditsCheckTheirInput() {
        profile.avatarView.performClick();
        assertEquals(1, profile.editMode);
        assertTrue(profile.editDialog.isShowing());
        submitEdit("");
        assertEquals("Enter your new avatar url", ShadowToast.getTextOfLatestToast());
        // This well-formed link is still refused as invalid, and the dialog stays open for another
        // try.
        submitEdit("http://example.com/me.bmp");
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.editDialog.isShowing());

        profile.nameText.performClick();
        assertEquals(2, profile.editMode);
        submitEdit("");
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        // Switching to name mode reuses the same dialog, whose button shows the update text.
        assertEquals(profile.getString(R.string.update),
                ((Button) profile.editDialog.findViewById(R.id.profile_edit_submit)).getText().toString());
    }

    @Test
    public void avatarLinkMustAnswer200() throws Exception {
        // Port 0 lets the system pick a free port, read back to build the base URL, so runs never
        // clash over a fixed port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /me.png answers 200 and every other path 404, with -1 meaning the response has
            // no body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/me.png") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            profile.avatarView.performClick();
            submitEdit(base + "/gone.png");
            assertEquals("Avatar not found!", ShadowToast.getTextOfLatestToast());
            // A missing avatar shows a toast and never opens the update dialog.
            assertFalse(profile.updateDialog.isShowing());
            stopsAtTable(() -> submitEdit(base + "/me.png")); // the update request
        } finally {
            server.stop(0);
            // The follow-redirects setting is a JVM-wide static, so it is set back to true here to
            // keep later tests unaffected by whatever the avatar check set.
            HttpURLConnection.setFollowRedirects(true);
        }
    }

    @Test
    public void copyReferralLinkSaysLinkCopied() {
        profile.referralLinkText.setText("http://example.com/r/abc");
        profile.findViewById(R.id.profile_ref_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.com/r/abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(profile.getString(R.string.ref_link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeGivesNoResultAndLogoutGives9() {
        profile.findViewById(R.id.profile_close).performClick();
        assertTrue(profile.isFinishing());
        // Closing must not set the result code 9 that logout gives, so the caller can tell a
        // logout from a plain close.
        assertFalse(shadowOf(profile).getResultCode() == 9);

        Profile other = Screens.open(Profile.class, null);
        other.findViewById(R.id.profile_logout).performClick();
        assertTrue(other.isFinishing());
        assertEquals(9, shadowOf(other).getResultCode());
    }
}
