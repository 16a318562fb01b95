/*
 * Click handler that forwards any click to the Quiz's onBackPressed, leaving back handling to the
 * activity.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizBackListener implements View.OnClickListener {
    public final Quiz quiz;

    @Override
    public final void onClick(View view) {
        this.quiz.onBackPressed();
    }

    public QuizBackListener(Quiz quiz) {
        this.quiz = quiz;
    }
}
