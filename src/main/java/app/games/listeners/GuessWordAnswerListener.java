/*
 * Confirm action for a guessed answer: passes the answer fixed at construction to the owner's
 * GuessWord through checkAnswer, then dismisses that GuessWord's confirmDialog.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordAnswerListener implements ActionCallback {
    public final String answer;
    public final GuessWord.AnswerRequestListener owner;

    @Override
    public final void onDone() {
        owner.guessWord.checkAnswer(answer);
        owner.guessWord.confirmDialog.dismiss();
    }

    public GuessWordAnswerListener(GuessWord.AnswerRequestListener owner, String answer) {
        this.owner = owner;
        this.answer = answer;
    }
}
