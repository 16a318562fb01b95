package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Wheel;

import java.util.Objects;

/**
 * Starts Wheel with plain startActivity, so unlike the launchGame games no result returns to Home.
 */
public final class OpenWheelListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        homo.startActivity(new Intent(homo, Wheel.class));
    }

    public OpenWheelListener(Home home) {
        this.home = home;
    }
}
