package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.ImagepuzzleCat;

import java.util.Objects;

public final class OpenImagePuzzleListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        // Goes through launchGame with imagePuzzleLauncher, so the result returns to that
        // launcher.
        homo.launchGame(new Intent(homo, ImagepuzzleCat.class), homo.imagePuzzleLauncher);
    }

    public OpenImagePuzzleListener(Home home) {
        this.home = home;
    }
}
