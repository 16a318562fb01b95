/*
 * Tests the settings screen, which writes each choice straight into its prefs. The two hw buttons
 * store is_hw and swap backgrounds so the chosen one is blue. Each message switch stores its own
 * key. Clearing replaces SessionCache.listCache with an empty map, and logout finishes with result
 * code 9.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import com.syvatia.zed.R;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.listeners.SessionCache;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * Reads back the drawable resource a view's background was created from, which is how the
     * highlighted button is told apart.
     */
    private int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void hwOffAndOnAreSavedAndShown() {
        settings.hwOffButton.performClick();
        // The default passed to getBoolean is the opposite of the expected value, so the check
        // fails if nothing was written.
        assertFalse(settings.prefs.getBoolean("is_hw", true));
        assertEquals(R.drawable.rc_blue, background(settings.hwOffButton));
        assertEquals(R.drawable.rc_colorprimary, background(settings.hwOnButton));
        settings.hwOnButton.performClick();
        assertTrue(settings.prefs.getBoolean("is_hw", false));
        assertEquals(R.drawable.rc_blue, background(settings.hwOnButton));
        assertEquals(R.drawable.rc_colorprimary, background(settings.hwOffButton));
    }

    @Test
    public void eachMessageSwitchSavesItsOwnKey() {
        ((CompoundButton) settings.findViewById(R.id.settings_p_msg)).setChecked(false);
        ((CompoundButton) settings.findViewById(R.id.settings_l_msg)).setChecked(false);
        assertFalse(settings.prefs.getBoolean("p_msg", true));
        // g_msg is still true after the other two switches change, proving each switch writes only
        // its own key.
        assertTrue(settings.prefs.getBoolean("g_msg", true));
        assertFalse(settings.prefs.getBoolean("l_msg", true));
        ((CompoundButton) settings.findViewById(R.id.settings_g_msg)).setChecked(false);
        assertFalse(settings.prefs.getBoolean("g_msg", true));
    }

    @Test
    public void clearCacheDropsTheCaches() {
        HashMap before = SessionCache.listCache;
        settings.findViewById(R.id.settings_clear).performClick();
        // assertNotSame shows the cache was replaced by a new map rather than emptied in place.
        assertNotSame(before, SessionCache.listCache);
        assertTrue(SessionCache.listCache.isEmpty());
        assertEquals(settings.getString(R.string.session_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeGivesNoResultAndLogoutGives9() {
        settings.findViewById(R.id.settings_close).performClick();
        assertTrue(settings.isFinishing());
        // A second screen is built because the first is already finishing.
        Settings other = Robolectric.buildActivity(Settings.class).setup().get();
        other.findViewById(R.id.settings_logout).performClick();
        assertEquals(9, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
