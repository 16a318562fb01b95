/*
 * Click handler that calls finish on the Quiz activity directly, with no confirmation and no
 * dialog to dismiss.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizFinishListener implements View.OnClickListener {
    public final Quiz quiz;

    @Override
    public final void onClick(View view) {
        this.quiz.finish();
    }

    public QuizFinishListener(Quiz quiz) {
        this.quiz = quiz;
    }
}
