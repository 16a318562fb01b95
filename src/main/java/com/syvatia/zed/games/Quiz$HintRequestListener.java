package com.syvatia.zed.games;

import app.api.ResultListenerAdapter;
import app.games.listeners.QuizHintListener;
import app.ui.UiUtils;

/** Reply to {@link Quiz#showHint()}: the hint text. */
public class Quiz$HintRequestListener extends ResultListenerAdapter {
    public final Quiz this$0;

    public Quiz$HintRequestListener(Quiz quiz) {
        this.this$0 = quiz;
    }

    @Override
    public void onSuccess(String hint) {
        this$0.loadingDialog.dismiss();
        this$0.showMessage(hint);
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new QuizHintListener(this));
            return;
        }
        this$0.showMessage(message);
    }
}
