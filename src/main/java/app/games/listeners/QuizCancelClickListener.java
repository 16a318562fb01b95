/*
 * Stops the timer animation, submits the answer with skipped set to false, then disables the
 * options.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizCancelClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizCancelClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        // Requires timerView to have an animation set, because getAnimation is dereferenced
        // directly.
        quiz.timerView.getAnimation().cancel();
        quiz.timerView.clearAnimation();
        quiz.skipped = false;
        quiz.submitAnswer();
        quiz.enableOptions(false);
    }
}
