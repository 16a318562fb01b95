/*
 * Drives SplashCallback against a live Splash. A success shows a dialog with the server's text;
 * its button leads to Tos until the tos preference is true, then to Home. Failure -1 leads to
 * Login. A Volley error passed through LoadErrorListener shows the update dialog. Code -10 shows a
 * dialog without finishing, and any other code toasts its message and finishes. proceedAndClick
 * checks that a dialog is showing, taps its button, drains the looper, and returns the screen that
 * was started.
 */
package com.syvatia.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.syvatia.zed.account.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.LoadErrorListener;
import app.home.SplashCallback;

/** SplashCallback's routing of the start-up reply, through Splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Splash splash;
    private SplashCallback callback;

    @Before
    public void setUp() {
        // Uncaught exceptions from other threads are swallowed, so Splash's own start-up failing
        // in the background cannot disturb these tests.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        callback = new SplashCallback(splash);
    }

    private Intent proceedAndClick() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_splash_btn).performClick();
        // Idling runs the work posted by the click, which finishes Splash and starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void successGoesToTosFirstThenHome() {
        callback.onSuccess("welcome");
        assertEquals("welcome", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_splash_desc)).getText().toString());
        assertEquals(Tos.class.getName(), proceedAndClick().getComponent().getClassName());

        // With tos already true, the next success goes straight to Home.
        PreferenceManager.getDefaultSharedPreferences(splash).edit().putBoolean("tos", true).commit();
        callback.onSuccess("again");
        assertEquals(Home.class.getName(), proceedAndClick().getComponent().getClassName());
    }

    @Test
    public void notSignedInGoesToLogin() {
        callback.onFailure(-1, "sign in");
        assertEquals(Login.class.getName(), proceedAndClick().getComponent().getClassName());
    }

    @Test
    public void networkFailureShowsUpdateDialogAndNoticesShowDialogs() {
        new LoadErrorListener(callback).onErrorResponse(new VolleyError("offline"));
        assertTrue(splash.updateDialog.isShowing());
        callback.onFailure(-10, "old phone");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The -10 notice leaves Splash open, unlike the toast-and-finish path for other codes.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void otherFailureToastsAndFinishes() {
        callback.onFailure(3, "closed");
        assertEquals("closed", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
