/*
 * Closes the Settings screen with result code 9, the same code ProfileLogoutClickListener sets on
 * Profile.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Settings;

public final class SettingsLogoutListener implements View.OnClickListener {
    public final Settings host;

    public SettingsLogoutListener(Settings host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Result code 9 must be set before finish() for the calling activity to receive it.
        host.setResult(9);
        host.finish();
    }
}
