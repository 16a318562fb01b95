package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;
import com.syvatia.zed.games.GuessWord$SubmitRequestListener;

/**
 * Confirm action for a word submit request: calls submitWord on the outer GuessWord, then
 * dismisses its confirmDialog.
 */
public final class GuessWordConfirmListener implements ActionCallback {
    public final GuessWord$SubmitRequestListener owner;

    @Override
    public final void onDone() {
        GuessWord$SubmitRequestListener outer = this.owner;
        int zero = GuessWord.ZERO;
        outer.this$0.submitWord();
        outer.this$0.confirmDialog.dismiss();
    }

    public GuessWordConfirmListener(GuessWord$SubmitRequestListener owner2) {
        this.owner = owner2;
    }
}
