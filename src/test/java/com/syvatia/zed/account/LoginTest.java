/*
 * Tests the login screen's entry points. These cover the email dialog with its field checks and
 * its switch to the reset dialog, and the retry dialog after a connection failure. They also cover
 * the phone and register screens started for a result, the terms page, and the Google and Facebook
 * sign-ins. The email, reset and retry dialogs replace one another, and the loading flag must be
 * cleared whenever a submit is abandoned.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;
import com.syvatia.zed.helper.Surf;

import app.account.listeners.LoginSubmitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Login login;

    @Before
    public void setUp() {
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    @Test
    public void emailFormChecksItsFieldsAndSwitchesToReset() {
        login.findViewById(R.id.login_email).performClick();
        assertTrue(login.loginDialog.isShowing());
        TextView error = login.loginDialog.findViewById(R.id.login_dialog_error);
        ((EditText) login.loginDialog.findViewById(R.id.login_dialog_email)).setText("user@example");
        // The email is refused before the password is looked at, so the error names the email and
        // not the empty password.
        login.loginDialog.findViewById(R.id.login_dialog_submit).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.invalid_email), error.getText().toString());
        ((EditText) login.loginDialog.findViewById(R.id.login_dialog_email)).setText("user@example.com");
        ((EditText) login.loginDialog.findViewById(R.id.login_dialog_pass)).setText("1234567");
        login.loginDialog.findViewById(R.id.login_dialog_submit).performClick();
        assertEquals(login.getString(R.string.pass_min), error.getText().toString());
        assertFalse(login.loading);

        login.loginDialog.findViewById(R.id.login_dialog_forgot).performClick();
        assertFalse(login.loginDialog.isShowing());
        assertTrue(login.resetDialog.isShowing());
        // Submitting the reset dialog without typing an address yields the invalid email error.
        login.resetDialog.findViewById(R.id.reset_dialog_submit).performClick();
        TextView resetError = login.resetDialog.findViewById(R.id.reset_dialog_error);
        assertEquals(login.getString(R.string.invalid_email), resetError.getText().toString());
        // Going back hides the reset error so it does not linger, and brings the login dialog
        // back.
        login.resetDialog.findViewById(R.id.reset_dialog_back).performClick();
        assertFalse(login.resetDialog.isShowing());
        assertEquals(View.GONE, resetError.getVisibility());
        assertTrue(login.loginDialog.isShowing());
        login.loginDialog.findViewById(R.id.login_dialog_close).performClick();
        assertFalse(login.loginDialog.isShowing());
    }

    @Test
    public void connectionErrorOffersARetryThatBringsBackTheForm() {
        login.findViewById(R.id.login_email).performClick();
        Button submit = login.loginDialog.findViewById(R.id.login_dialog_submit);
        TextView error = login.loginDialog.findViewById(R.id.login_dialog_error);
        // Loading and the wait label are set by hand to match what a submit in flight leaves
        // behind, so the retry can be shown to undo them.
        login.loading = true;
        submit.setText(login.getString(R.string.please_wait));
        // The callback is built directly and fed a failure with code -9, which makes the screen
        // trade the login dialog for the retry dialog.
        new LoginSubmitCallback(login, submit, error).onFailure(-9, "offline");
        assertFalse(login.loginDialog.isShowing());
        assertTrue(login.retryDialog.isShowing());

        // Retrying must clear loading, restore the login label and reopen the login dialog, or the
        // form would stay stuck on the wait text.
        login.retryDialog.findViewById(R.id.dialog_retry_btn).performClick();
        assertFalse(login.retryDialog.isShowing());
        assertFalse(login.loading);
        assertEquals(login.getString(R.string.login), submit.getText().toString());
        assertTrue(login.loginDialog.isShowing());
    }

    @Test
    public void registerAndPhoneOpenForResultAndOnly8ClosesLogin() {
        ShadowActivity shadow = shadowOf(login);
        login.findViewById(R.id.login_phone).performClick();
        Intent phone = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginPhone.class.getName(), phone.getComponent().getClassName());
        // A cancelled phone result leaves the screen open, while result code 8 from the register
        // screen finishes it.
        shadow.receiveResult(phone, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());

        login.findViewById(R.id.login_register).performClick();
        Intent register = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Register.class.getName(), register.getComponent().getClassName());
        shadow.receiveResult(register, 8, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void termsOpenInSurf() {
        login.findViewById(R.id.login_terms).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Surf.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/terms", intent.getStringExtra("url"));
    }

    @Test
    public void googleSignInUsesCode235AndACancelShowsAMessage() {
        login.findViewById(R.id.login_google).performClick();
        // Google sign-in is started for a result with request code 235, and a cancelled result for
        // that request shows the cancel toast.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(235, started.requestCode);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Google sign-in was cancelled or gave no id token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInSendsItsTokenToTheServer() {
        login.findViewById(R.id.login_facebook).performClick();
        final ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The OK result carries the token under AccountManager.KEY_AUTHTOKEN; passing it on starts
        // a server request, so the delivery runs inside Screens.stopsAtTable.
        Screens.stopsAtTable(new Runnable() {
            @Override
            public void run() {
                shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                        new Intent().putExtra(AccountManager.KEY_AUTHTOKEN, "fb-token"));
            }
        });
    }
}
