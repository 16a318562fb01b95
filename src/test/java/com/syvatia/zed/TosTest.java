/*
 * Drives the terms screen through its two buttons. Accepting must show the wait text, start Home,
 * store true under the "tos" preference and finish. Closing must finish without starting anything.
 */
package com.syvatia.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TosTest {

    @Test
    public void acceptStoresTheFlagAndOpensHome() {
        // setup() runs the activity through create, start and resume, so the buttons are laid out
        // and wired before they are clicked.
        Tos tos = Robolectric.buildActivity(Tos.class).setup().get();
        tos.findViewById(R.id.tos_accept).performClick();
        assertEquals(tos.getString(R.string.please_wait), tos.statusText.getText().toString());
        assertEquals(Home.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tos).getBoolean("tos", false));
        assertTrue(tos.isFinishing());
    }

    @Test
    public void closeLeavesWithoutAccepting() {
        Tos tos = Robolectric.buildActivity(Tos.class).setup().get();
        tos.findViewById(R.id.tos_close).performClick();
        assertTrue(tos.isFinishing());
        assertEquals(null, shadowOf(tos).getNextStartedActivity());
    }
}
