/*
 * Tests the register form's password checks and its terms and close buttons. Name and email are
 * valid from setup, so each attempt can fail only on the password fields. Errors are set on the
 * inputs themselves.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvatia.zed.R;
import com.syvatia.zed.helper.Surf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Register register;

    @Before
    public void setUp() {
        register = Robolectric.buildActivity(Register.class).setup().get();
        register.nameInput.setText("Ann");
        register.emailInput.setText("ann@example.com");
    }

    @Test
    public void shortPasswordAndMismatchAreMarked() {
        // Seven characters fall below the minimum, so the password input gets pass_min, while the
        // equal confirm input gets no error.
        register.passwordInput.setText("1234567");
        register.confirmInput.setText("1234567");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.pass_min), register.passwordInput.getError().toString());
        assertNull(register.confirmInput.getError());

        // With the confirm input changed to eight characters, the mismatch is marked on it, and
        // loading stays false because nothing is sent.
        register.confirmInput.setText("12345678");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.pass_not_match), register.confirmInput.getError().toString());
        assertFalse(register.loading);
    }

    @Test
    public void termsOpenInSurfAndCloseFinishes() {
        register.findViewById(R.id.register_terms).performClick();
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(Surf.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/terms", intent.getStringExtra("url"));
        register.findViewById(R.id.register_close).performClick();
        assertTrue(register.isFinishing());
    }
}
