package com.syvatia.zed.games;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ResultListenerAdapter;
import app.games.listeners.GuessWordResetRunnable;
import app.games.listeners.GuessWordRevealRunnable;
import app.games.listeners.GuessWordTileListener;
import app.ui.UiUtils;

/** Reply to {@link GuessWord#selectTile(TextView, int)}: the letter of that slot; its tile moves there. */
public class GuessWord$TileRequestListener extends ResultListenerAdapter {
    public final GuessWord this$0;
    public final TextView view;
    public final int index;

    public GuessWord$TileRequestListener(GuessWord guessWord, TextView view, int index) {
        this.this$0 = guessWord;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onSuccess(String letter) {
        this$0.loadingDialog.dismiss();
        for (TextView tile : this$0.letterViews) {
            if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(letter)) {
                this$0.filledCount++;
                new GuessWordRevealRunnable(this$0, tile, view, letter).run();
                return;
            }
        }
        this$0.answerView.post(new GuessWordResetRunnable(this$0));
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new GuessWordTileListener(this, view, index));
            return;
        }
        Toast.makeText(this$0, message, Toast.LENGTH_LONG).show();
        this$0.answerView.post(new GuessWordResetRunnable(this$0));
    }
}
