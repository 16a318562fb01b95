/*
 * Starts ImagepuzzleCat through Home.launchGame, passing imagePuzzleLauncher along with the Intent
 * instead of calling startActivity directly.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.ImagepuzzleCat;

public final class OpenImagePuzzleListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.launchGame(new Intent(home, ImagepuzzleCat.class), home.imagePuzzleLauncher);
    }

    public OpenImagePuzzleListener(Home home) {
        this.home = home;
    }
}
