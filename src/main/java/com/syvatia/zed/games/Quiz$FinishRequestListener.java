package com.syvatia.zed.games;

import app.api.ResultListenerAdapter;
import app.games.listeners.QuizConfirmListener;
import app.ui.UiUtils;

/** Reply to {@link Quiz#finishQuiz()}: once the quiz is closed, its result is fetched. */
public class Quiz$FinishRequestListener extends ResultListenerAdapter {
    public final Quiz this$0;

    public Quiz$FinishRequestListener(Quiz quiz) {
        this.this$0 = quiz;
    }

    @Override
    public void onSuccess(String message) {
        Quiz.showResult(this$0);
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new QuizConfirmListener(this));
            return;
        }
        this$0.showMessage(message);
    }
}
