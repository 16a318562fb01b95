/*
 * Opens the GameList screen, using the Home activity that owns the GamesListener as the context.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.html5.GameList;

public final class OpenGameListListener implements View.OnClickListener {
    public final Home.GamesListener host;

    @Override
    public final void onClick(final View v) {
        host.owner.startActivity(new Intent(host.owner, GameList.class));
    }

    public OpenGameListListener(Home.GamesListener host) {
        this.host = host;
    }
}
