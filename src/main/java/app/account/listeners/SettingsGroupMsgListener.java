package app.account.listeners;

import android.widget.CompoundButton;

import com.syvatia.zed.account.Settings;

/**
 * Check state listener
 * it saves the "g_msg" switch state to shared prefs
 */
public final class SettingsGroupMsgListener implements CompoundButton.OnCheckedChangeListener {

    public final Settings settings;

    public SettingsGroupMsgListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // apply() writes asynchronously; the key "g_msg" must match the one used wherever this
        // setting is read.
        settings.prefs.edit().putBoolean("g_msg", b).apply();
    }
}
