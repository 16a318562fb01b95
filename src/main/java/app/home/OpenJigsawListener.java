package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.JigsawpuzzleCat;

import java.util.Objects;

public final class OpenJigsawListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        // Goes through launchGame with jigsawLauncher, so the puzzle result returns to that
        // launcher.
        homo.launchGame(new Intent(homo, JigsawpuzzleCat.class), homo.jigsawLauncher);
    }

    public OpenJigsawListener(Home home) {
        this.home = home;
    }
}
