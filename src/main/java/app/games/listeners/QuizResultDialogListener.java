/*
 * Confirm action that passes the holder's Quiz to the static Quiz.showResult, then dismisses that
 * Quiz's confirmDialog, reaching the quiz through QuizResultHolder.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;

public final class QuizResultDialogListener implements ActionCallback {
    public final QuizResultHolder holder;

    @Override
    public final void onDone() {
        Quiz.showResult(holder.quiz);
        holder.quiz.confirmDialog.dismiss();
    }

    public QuizResultDialogListener(QuizResultHolder holder) {
        this.holder = holder;
    }
}
