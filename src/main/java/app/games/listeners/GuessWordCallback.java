/*
 * Callback for the word game's confirm dialog: when done, it first submits the current guess
 * through the outer game, then dismisses the confirm dialog.
 */
package app.games.listeners;

import com.syvatia.zed.games.GuessWord.GuessWordListener;

import app.listeners.ActionCallback;

public final class GuessWordCallback implements ActionCallback {
    public final GuessWordListener owner;
    public GuessWordCallback(GuessWordListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onDone() {
        this.owner.outer.submit();
        this.owner.outer.confirmDialog.dismiss();
    }
}
