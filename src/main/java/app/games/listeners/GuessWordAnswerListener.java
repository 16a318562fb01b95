package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;
import com.syvatia.zed.games.GuessWord$AnswerRequestListener;

/**
 * Confirm action carrying the answer given at construction: checkAnswer runs on the outer
 * GuessWord with it, then confirmDialog is dismissed.
 */
public final class GuessWordAnswerListener implements ActionCallback {
    public final String answer;
    public final GuessWord$AnswerRequestListener owner;

    @Override
    public final void onDone() {
        GuessWord$AnswerRequestListener outer = this.owner;
        String answer2 = this.answer;
        int zero = GuessWord.ZERO;
        outer.this$0.checkAnswer(answer2);
        outer.this$0.confirmDialog.dismiss();
    }

    public GuessWordAnswerListener(GuessWord$AnswerRequestListener owner2, String str) {
        this.owner = owner2;
        this.answer = str;
    }
}
