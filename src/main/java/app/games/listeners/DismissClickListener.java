/*
 * Click handler that dismisses the puzzle's dialog field, so game.dialog must already be set when
 * a click arrives.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Imagepuzzle;

public final class DismissClickListener implements View.OnClickListener {
    public final Imagepuzzle game;
    public DismissClickListener(Imagepuzzle game) {
        this.game = game;
    }
    @Override
    public final void onClick(View view) {
        game.dialog.dismiss();
    }
}
