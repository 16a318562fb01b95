/*
 * Starts JigsawpuzzleCat through Home.launchGame, passing jigsawLauncher along with the Intent
 * instead of calling startActivity directly.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.JigsawpuzzleCat;

public final class OpenJigsawListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.launchGame(new Intent(home, JigsawpuzzleCat.class), home.jigsawLauncher);
    }

    public OpenJigsawListener(Home home) {
        this.home = home;
    }
}
