/*
 * Drawer item for Gift. It records the Intent in Home.pendingIntent with pendingMode 0 and closes
 * the drawer instead of starting the activity here.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.account.Gift;

public final class OpenGiftListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.pendingMode = 0;
        home.pendingIntent = new Intent(home, Gift.class);
        home.drawer.closeDrawer(GravityCompat.START);
    }

    public OpenGiftListener(Home home) {
        this.home = home;
    }
}
