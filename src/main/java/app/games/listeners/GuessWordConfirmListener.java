/*
 * Confirm action for word submission: calls submitWord on the owner's GuessWord, then dismisses
 * that GuessWord's confirmDialog, in that order.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordConfirmListener implements ActionCallback {
    public final GuessWord.SubmitRequestListener owner;

    @Override
    public final void onDone() {
        owner.guessWord.submitWord();
        owner.guessWord.confirmDialog.dismiss();
    }

    public GuessWordConfirmListener(GuessWord.SubmitRequestListener owner) {
        this.owner = owner;
    }
}
