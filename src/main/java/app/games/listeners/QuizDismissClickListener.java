/*
 * Closes the answer dialog and then advances to the next question, in that order, after an answer
 * has been shown.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizDismissClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizDismissClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        quiz.answerDialog.dismiss();
        quiz.nextQuestion();
    }
}
