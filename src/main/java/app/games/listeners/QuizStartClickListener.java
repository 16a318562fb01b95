/*
 * Skips the current question: outside a question it shows the not_in_question message; otherwise
 * it sets skipped to true before submitAnswer, which is the flag that sets it apart from
 * QuizCancelClickListener.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Quiz;

public final class QuizStartClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizStartClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        if (this.quiz.inQuestion) {
            this.quiz.skipped = true;
            this.quiz.submitAnswer();
        } else {
            this.quiz.showMessage(this.quiz.getString(R.string.not_in_question));
        }
    }
}
