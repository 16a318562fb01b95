/*
 * Confirms leaving the quiz: the exit dialog is dismissed first, then the Quiz activity is
 * finished.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizDialogCloseClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizDialogCloseClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        quiz.exitDialog.dismiss();
        quiz.finish();
    }
}
