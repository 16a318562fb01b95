/*
 * Opens the Wheel screen with a plain startActivity, without the drawer deferral or the launchGame
 * path other buttons use.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Wheel;

public final class OpenWheelListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.startActivity(new Intent(home, Wheel.class));
    }

    public OpenWheelListener(Home home) {
        this.home = home;
    }
}
