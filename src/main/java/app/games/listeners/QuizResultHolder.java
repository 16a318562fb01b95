/*
 * Handles the quiz result request: the spinner is closed first either way, then a success opens a
 * dialog that can't be cancelled, so only its button, which closes the quiz, ends it.
 */
package app.games.listeners;

import android.app.Dialog;

import com.syvatia.zed.games.Quiz;

import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/** Reply to Quiz.showResult: the result text, in a dialog whose button closes the quiz. */
public class QuizResultHolder extends ResultListenerAdapter {
    public final Quiz quiz;

    public QuizResultHolder(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onSuccess(String message) {
        quiz.loadingDialog.dismiss();
        Dialog result = UiUtils.messageDialog(quiz, message, new QuizFinishListener(quiz), null);
        result.setCancelable(false);
        result.show();
    }

    @Override
    public void onFailure(int code, String message) {
        quiz.loadingDialog.dismiss();
        // -9 offers a retry through the reused confirmDialog; any other code just shows the
        // message.
        if (code == -9) {
            quiz.confirmDialog = UiUtils.showRetryDialog(quiz.confirmDialog, quiz, new QuizResultDialogListener(this));
            return;
        }
        quiz.showMessage(message);
    }
}
