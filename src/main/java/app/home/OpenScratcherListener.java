/*
 * Opens the ScratcherCat screen with a plain startActivity, without the drawer deferral or the
 * launchGame path other buttons use.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.ScratcherCat;

public final class OpenScratcherListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.startActivity(new Intent(home, ScratcherCat.class));
    }

    public OpenScratcherListener(Home home) {
        this.home = home;
    }
}
