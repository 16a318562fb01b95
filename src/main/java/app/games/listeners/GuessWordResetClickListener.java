/*
 * Click handler on the result dialog that restarts the word game: reset runs first and the result
 * dialog is dismissed after it, both through the outer game.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord.GuessWordListener;

public final class GuessWordResetClickListener implements View.OnClickListener {
    public final GuessWordListener owner;
    public GuessWordResetClickListener(GuessWordListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        this.owner.outer.reset();
        this.owner.outer.resultDialog.dismiss();
    }
}
