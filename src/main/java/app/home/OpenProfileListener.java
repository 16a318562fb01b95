/*
 * Drawer item for Profile. Unlike the other drawer items here, it sets pendingMode 1 instead of 0,
 * then stores the Intent and closes the drawer.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.account.Profile;

public final class OpenProfileListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.pendingMode = 1;
        home.pendingIntent = new Intent(home, Profile.class);
        home.drawer.closeDrawer(GravityCompat.START);
    }

    public OpenProfileListener(Home home) {
        this.home = home;
    }
}
