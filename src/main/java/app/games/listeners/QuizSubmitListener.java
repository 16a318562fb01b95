/*
 * Confirm action for submission: calls submit on the owner's Quiz, then dismisses its
 * confirmDialog, so submitting happens before the dialog goes away.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;

public final class QuizSubmitListener implements ActionCallback {
    public final Quiz.SubmitRequestListener owner;

    @Override
    public final void onDone() {
        owner.quiz.submit();
        owner.quiz.confirmDialog.dismiss();
    }

    public QuizSubmitListener(Quiz.SubmitRequestListener owner) {
        this.owner = owner;
    }
}
