/*
 * Walks the phone sign-in screen through its two steps. A country is picked from a dialog that
 * sets the dial code, then a number is submitted and checked, then the received code is verified.
 * State lives in step, canSubmit and the progress dialog. Every submit drains the main looper so
 * queued callbacks run before the assertions.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {
    private LoginPhone phone;

    @Before
    public void setUp() {
        phone = Robolectric.buildActivity(LoginPhone.class).setup().get();
        // The input asks for a country until one is picked; GB is the second row.
        phone.inputField.performClick();
        assertTrue(phone.countryDialog.isShowing());
        // The country dialog's content view holds the list as its first child, so it is dug out
        // this way to click a row.
        ListView list = (ListView) ((ViewGroup) phone.countryDialog.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(1);
        assertFalse(phone.countryDialog.isShowing());
        assertEquals("+44", phone.dialCodeView.getText().toString());
    }

    /**
     * Idling the main looper runs whatever the click posted, such as toasts and verification
     * callbacks, before the caller asserts.
     */
    private void submit(String text) {
        phone.inputField.setText(text);
        phone.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortNumberIsRefusedAndCanBeSentAgain() {
        submit("12");
        assertEquals("Not a phone number: +4412", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.progressDialog.isShowing());
        // A refused number keeps the screen on step 1 with canSubmit true, so the user can send
        // again.
        assertEquals(1, phone.step);
        assertTrue(phone.canSubmit);
    }

    @Test
    public void onlyTheSentCodeSignsInAndVerifyWorksAgainAfterAWrongCode() {
        submit("7911123456");
        // The chosen country is stored under "cc" with a plus sign before its letters.
        assertEquals("+GB", Login.prefs.getString("cc", null));
        assertEquals(2, phone.step);
        assertEquals(View.GONE, phone.phoneOnlyView.getVisibility());
        assertEquals(phone.getString(R.string.verify_code), phone.actionButton.getText().toString());

        submit("123");
        assertEquals(phone.getString(R.string.invalid_verif_code), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.progressDialog.isShowing());

        // the SMS's code signs in, any other does not; the number then goes to the server
        final String code = PhoneAuthProvider.sms.replaceAll("[^0-9]", "");
        ShadowToast.reset();
        // Adds one to the real code and wraps within six digits, so the sent code always differs:
        // 123456 becomes 123457 and 999999 becomes 000000.
        submit(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertEquals(phone.getString(R.string.invalid_verif_code), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.progressDialog.isShowing());
        Screens.stopsAtTable(new Runnable() {
            @Override
            public void run() {
                submit(code);
            }
        });
        // Unlike after the two wrong codes, the progress dialog is still showing once the correct
        // code is submitted.
        assertTrue(phone.progressDialog.isShowing());
    }

    @Test
    public void closeFinishes() {
        phone.findViewById(R.id.phone_close).performClick();
        assertTrue(phone.isFinishing());
    }
}
