/*
 * Moves the quiz to its next question, then clears the selected option's highlight and removes its
 * click listener so it cannot be tapped again.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Quiz;

public final class QuizBackgroundClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizBackgroundClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        quiz.nextQuestion();
        quiz.selectedView.setBackgroundResource(R.drawable.rc_white_semitrans);
        quiz.selectedView.setOnClickListener(null);
    }
}
