/*
 * Requests a hint only while a question is active, showing the loading dialog first when it exists
 * and is not already up; outside a question the player gets the not_in_question message instead.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Quiz;

public final class QuizHintClickListener implements View.OnClickListener {
    private final Quiz quiz;

    public QuizHintClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        if (this.quiz.inQuestion) {
            if (this.quiz.loadingDialog != null && !this.quiz.loadingDialog.isShowing()) {
                this.quiz.loadingDialog.show();
            }

            this.quiz.requestHint();
        } else {
            this.quiz.showMessage(this.quiz.getString(R.string.not_in_question));
        }
    }
}
