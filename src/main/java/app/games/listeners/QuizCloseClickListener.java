/*
 * Closes the Quiz activity on click, with no dialog or confirmation step in between.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizCloseClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizCloseClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        quiz.finish();
    }
}
