package com.syvatia.zed.games;

import java.util.HashMap;

import app.api.ResultListenerAdapter;
import app.games.listeners.GuessWordOffersCallback;
import app.games.listeners.GuessWordRetryListener;
import app.ui.UiUtils;

/**
 * Reply to a word request: the word's letters under "0".."n". Out of plays: the offers dialog.
 * Any failure of the first word: the end dialog, whose button leaves the game.
 */
public class GuessWord$EndRequestListener extends ResultListenerAdapter {
    public final GuessWord this$0;

    public GuessWord$EndRequestListener(GuessWord guessWord) {
        this.this$0 = guessWord;
    }

    @Override
    public void onProfile(HashMap<String, String> map) {
        this$0.loadingDialog.dismiss();
        this$0.letters = new HashMap<>();
        for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
            this$0.letters.put(String.valueOf(i), map.get(String.valueOf(i)));
        }
        this$0.startRound();
    }

    @Override
    public void onEmpty() {
        this$0.loadingDialog.dismiss();
        if (this$0.offersDialog == null) {
            this$0.offersDialog = UiUtils.createOffersDialog(this$0, new GuessWordOffersCallback(this$0));
        }
        this$0.offersDialog.show();
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        if (this$0.endDialog == null) {
            this$0.endDialog = UiUtils.messageDialog(this$0, message, new GuessWordRetryListener(this), null);
            this$0.endDialog.setCancelable(false);
        }
        UiUtils.showMessageDialog(this$0.endDialog, message);
    }
}
