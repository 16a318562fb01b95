package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.account.Settings;

public final class SettingsClickListener implements View.OnClickListener {
    public final Home home;
    public SettingsClickListener(Home home) {
        this.home = home;
    }
    @Override
    public final void onClick(View view) {
        // Settings is not started here; the intent is stored on Home with pendingMode 1.
        home.pendingMode = 1;
        home.pendingIntent = new Intent(home, Settings.class);
        home.drawer.closeDrawer(GravityCompat.START);
    }
}
