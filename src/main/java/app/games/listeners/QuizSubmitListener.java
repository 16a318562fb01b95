package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;
import com.syvatia.zed.games.Quiz$SubmitRequestListener;

/**
 * Confirm action for a quiz submit request: submit runs on the outer Quiz before confirmDialog is
 * dismissed.
 */
public final class QuizSubmitListener implements ActionCallback {
    public final Quiz$SubmitRequestListener owner;

    @Override
    public final void onDone() {
        Quiz$SubmitRequestListener outer = this.owner;
        int zero = Quiz.ZERO;
        outer.this$0.submit();
        outer.this$0.confirmDialog.dismiss();
    }

    public QuizSubmitListener(Quiz$SubmitRequestListener owner2) {
        this.owner = owner2;
    }
}
