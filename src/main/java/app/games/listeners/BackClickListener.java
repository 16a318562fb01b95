/*
 * Click handler that sends any tap on its view to the puzzle activity's back handling, whichever
 * view was clicked.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Imagepuzzle;

public final class BackClickListener implements View.OnClickListener {
    public final Imagepuzzle game;

    public BackClickListener(Imagepuzzle game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        game.onBackPressed();
    }
}
