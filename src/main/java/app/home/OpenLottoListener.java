/*
 * Opens the Lotto screen with a plain startActivity, without the drawer deferral or the launchGame
 * path that other Home buttons use.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Lotto;

public final class OpenLottoListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.startActivity(new Intent(home, Lotto.class));
    }

    public OpenLottoListener(Home home) {
        this.home = home;
    }
}
