package app.account.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Settings;

/**
 * Hw listener
 * it is used when user switches the "is_hw" mode on
 */
public final class SettingsHwClickListener implements View.OnClickListener {

    public final Settings settings;

    public SettingsHwClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(final View view) {
        // Highlights this button and resets the other one. This listener only ever writes true to
        // is_hw.
        settings.hwOnButton.setBackgroundResource(R.drawable.rc_blue);
        settings.hwOffButton.setBackgroundResource(R.drawable.rc_colorprimary);
        // Save hw mode in shared prefs
        settings.prefs.edit().putBoolean("is_hw", true).apply();
    }
}
