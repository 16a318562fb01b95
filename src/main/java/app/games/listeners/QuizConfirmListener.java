/*
 * Confirm action for finishing: calls finishQuiz on the owner's Quiz, then dismisses that Quiz's
 * confirmDialog, so finishing starts before the dialog closes.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;

public final class QuizConfirmListener implements ActionCallback {
    public final Quiz.FinishRequestListener owner;

    @Override
    public final void onDone() {
        owner.quiz.finishQuiz();
        owner.quiz.confirmDialog.dismiss();
    }

    public QuizConfirmListener(Quiz.FinishRequestListener owner) {
        this.owner = owner;
    }
}
