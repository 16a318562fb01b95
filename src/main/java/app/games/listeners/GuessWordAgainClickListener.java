/*
 * Click handler for the word game's "again" dialog: it reaches the game through the listener's
 * outer reference, closes that dialog, then resets the game.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord.GuessWordListener;

public final class GuessWordAgainClickListener implements View.OnClickListener {
    public final GuessWordListener owner;
    public GuessWordAgainClickListener(GuessWordListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        this.owner.outer.againDialog.dismiss();
        this.owner.outer.reset();
    }
}
