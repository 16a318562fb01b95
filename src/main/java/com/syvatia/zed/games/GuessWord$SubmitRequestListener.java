package com.syvatia.zed.games;

import android.widget.Toast;

import app.games.listeners.GuessWordConfirmListener;
import app.ui.UiUtils;

/** Reply to {@link GuessWord#submitWord()} (next word): as the first word, but -9 offers a retry. */
public class GuessWord$SubmitRequestListener extends GuessWord$EndRequestListener {

    public GuessWord$SubmitRequestListener(GuessWord guessWord) {
        super(guessWord);
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new GuessWordConfirmListener(this));
            return;
        }
        Toast.makeText(this$0, message, Toast.LENGTH_LONG).show();
        this$0.nextButton.setVisibility(android.view.View.VISIBLE);
    }
}
