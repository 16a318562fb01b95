package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Settings;

/**
 * Close button listener
 * it is used when user wants to close the settings window
 */
public final class SettingsCloseClickListener implements View.OnClickListener {

    public final Settings settings;

    public SettingsCloseClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(final View view) {
        // Only finish() is needed here, because each switch listener saves its value as soon as it
        // changes.
        settings.finish();
    }
}
