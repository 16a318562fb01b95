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
        Settings c = this.host;
        // Marks the off button active and the on button inactive, and stores is_hw as false.
        c.hwOffButton.setBackgroundResource(R.drawable.rc_blue);
        c.hwOnButton.setBackgroundResource(R.drawable.rc_colorprimary);
        c.prefs.edit().putBoolean("is_hw", false).apply();
    }
}
