/*
 * Click handler that only dismisses the word game's result dialog, reached through the listener's
 * outer game, and leaves the game state as it is.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord.GuessWordListener;

public final class GuessWordCloseClickListener implements View.OnClickListener {
    public final GuessWordListener owner;

    public GuessWordCloseClickListener(GuessWordListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.outer.resultDialog.dismiss();
    }
}
