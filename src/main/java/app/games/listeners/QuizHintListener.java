/*
 * Confirm action for a hint: calls showHint on the owner's Quiz, then dismisses its confirmDialog;
 * nothing else in the quiz changes here.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;

public final class QuizHintListener implements ActionCallback {
    public final Quiz.HintRequestListener owner;

    @Override
    public final void onDone() {
        owner.quiz.showHint();
        owner.quiz.confirmDialog.dismiss();
    }

    public QuizHintListener(Quiz.HintRequestListener owner) {
        this.owner = owner;
    }
}
