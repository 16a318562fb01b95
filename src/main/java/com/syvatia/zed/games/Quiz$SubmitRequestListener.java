package com.syvatia.zed.games;

import app.api.ResultListenerAdapter;
import app.games.listeners.QuizSubmitListener;
import app.ui.UiUtils;

/** Reply to {@link Quiz#submit()}: the answer was right (success) or wrong (failure), with a message. */
public class Quiz$SubmitRequestListener extends ResultListenerAdapter {
    public final Quiz this$0;

    public Quiz$SubmitRequestListener(Quiz quiz) {
        this.this$0 = quiz;
    }

    @Override
    public void onSuccess(String message) {
        this$0.showAnswer(true, message);
    }

    @Override
    public void onFailure(int code, String message) {
        if (code == -9) {
            this$0.loadingDialog.dismiss();
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new QuizSubmitListener(this));
            return;
        }
        this$0.showAnswer(false, message);
    }
}
