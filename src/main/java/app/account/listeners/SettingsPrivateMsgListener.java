package app.account.listeners;

import android.widget.CompoundButton;

import com.syvatia.zed.account.Settings;

/**
 * Check state listener
 * it saves the "p_msg" switch state to shared prefs
 */
public final class SettingsPrivateMsgListener implements CompoundButton.OnCheckedChangeListener {

    public final Settings settings;

    public SettingsPrivateMsgListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // apply() writes asynchronously; the key "p_msg" must match the one used wherever this
        // setting is read.
        settings.prefs.edit().putBoolean("p_msg", checked).apply();
    }
}
