package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Quiz;
import com.syvatia.zed.games.Quiz$HintRequestListener;

/**
 * Confirm action for a hint request: showHint runs on the outer Quiz, then confirmDialog is
 * dismissed.
 */
public final class QuizHintListener implements ActionCallback {
    public final Quiz$HintRequestListener owner;

    @Override
    public final void onDone() {
        Quiz$HintRequestListener outer = this.owner;
        int zero = Quiz.ZERO;
        outer.this$0.showHint();
        outer.this$0.confirmDialog.dismiss();
    }

    public QuizHintListener(Quiz$HintRequestListener owner2) {
        this.owner = owner2;
    }
}
