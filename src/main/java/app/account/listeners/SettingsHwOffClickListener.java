/*
 * Turns the is_hw setting off from the Settings screen, restyling both toggle buttons and saving
 * the choice in the host's shared preferences.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Settings;

public final class SettingsHwOffClickListener implements View.OnClickListener {
    public final Settings host;

    public SettingsHwOffClickListener(Settings host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Marks the off button active and the on button inactive, and stores is_hw as false.
        host.hwOffButton.setBackgroundResource(R.drawable.rc_blue);
        host.hwOnButton.setBackgroundResource(R.drawable.rc_colorprimary);
        // apply writes to disk asynchronously, but the new value can be read back at once from the
        // same preferences.
        host.prefs.edit().putBoolean("is_hw", false).apply();
    }
}
