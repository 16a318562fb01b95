/*
 * Drawer item for Leaderboard. It records the Intent in Home.pendingIntent with pendingMode 0 and
 * closes the drawer; the screen is not started in this method.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.Leaderboard;

public final class OpenLeaderboardListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.pendingMode = 0;
        home.pendingIntent = new Intent(home, Leaderboard.class);
        home.drawer.closeDrawer(GravityCompat.START);
    }

    public OpenLeaderboardListener(Home home) {
        this.home = home;
    }
}
