package com.syvatia.zed.games;

import android.view.View;
import android.widget.Toast;

import app.api.ResultListenerAdapter;
import app.games.listeners.GuessWordAnswerListener;
import app.games.listeners.GuessWordRefreshRunnable;
import app.ui.UiUtils;

/** Reply to {@link GuessWord#checkAnswer(String)}: right ends the round and collects the reward; wrong empties the slots. */
public class GuessWord$AnswerRequestListener extends ResultListenerAdapter {
    public final GuessWord this$0;
    public final String answer;

    public GuessWord$AnswerRequestListener(GuessWord guessWord, String answer) {
        this.this$0 = guessWord;
        this.answer = answer;
    }

    @Override
    public void onSuccess(String message) {
        this$0.countDownTimer.cancel();
        this$0.inGame = false;
        this$0.finishRound();
        this$0.nextButton.setVisibility(View.VISIBLE);
        this$0.submit();
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new GuessWordAnswerListener(this, answer));
            return;
        }
        Toast.makeText(this$0, message, Toast.LENGTH_LONG).show();
        this$0.answerView.postDelayed(new GuessWordRefreshRunnable(this$0), 500);
    }
}
