/*
 * Click handler that only dismisses the Quiz's closeDialog, without finishing the activity or
 * changing quiz state.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Quiz;

public final class QuizCloseListener implements View.OnClickListener {
    public final Quiz quiz;

    @Override
    public final void onClick(View view) {
        this.quiz.closeDialog.dismiss();
    }

    public QuizCloseListener(Quiz quiz) {
        this.quiz = quiz;
    }
}
