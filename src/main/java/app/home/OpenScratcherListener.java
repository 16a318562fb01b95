package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.ScratcherCat;

import java.util.Objects;

public final class OpenScratcherListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        // ScratcherCat starts with plain startActivity, so no result comes back to Home.
        homo.startActivity(new Intent(homo, ScratcherCat.class));
    }

    public OpenScratcherListener(Home home) {
        this.home = home;
    }
}
