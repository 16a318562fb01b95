/*
 * Drawer item for Faq. It stores the Intent in Home.pendingIntent with pendingMode 0 and closes
 * the drawer; the activity is not started in this method.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvatia.zed.Faq;
import com.syvatia.zed.Home;

public final class OpenFaqListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.pendingMode = 0;
        home.pendingIntent = new Intent(home, Faq.class);
        home.drawer.closeDrawer(GravityCompat.START);
    }

    public OpenFaqListener(Home home) {
        this.home = home;
    }
}
