package app.account.listeners;

import android.widget.CompoundButton;

import com.syvatia.zed.account.Settings;

/**
 * Check state listener
 * it saves the "l_msg" switch state to shared prefs
 */
public final class SettingsLightMsgListener implements CompoundButton.OnCheckedChangeListener {

    public final Settings settings;

    public SettingsLightMsgListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // apply() writes asynchronously; the key "l_msg" must match the one used wherever this
        // setting is read.
        settings.prefs.edit().putBoolean("l_msg", b).apply();
    }
}
