package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;
import com.syvatia.zed.games.Quiz$FinishRequestListener;

/**
 * Confirm action for a quiz finish request: calls finishQuiz on the outer Quiz, then dismisses
 * confirmDialog.
 */
public final class QuizConfirmListener implements ActionCallback {
    public final Quiz$FinishRequestListener owner;

    @Override
    public final void onDone() {
        Quiz$FinishRequestListener outer = this.owner;
        int zero = Quiz.ZERO;
        outer.this$0.finishQuiz();
        outer.this$0.confirmDialog.dismiss();
    }

    public QuizConfirmListener(Quiz$FinishRequestListener owner2) {
        this.owner = owner2;
    }
}
