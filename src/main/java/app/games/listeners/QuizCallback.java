package app.games.listeners;

import com.syvatia.zed.games.Quiz.QuizListener;

import app.listeners.ActionCallback;

public final class QuizCallback implements ActionCallback {
    public final QuizListener owner;
    public QuizCallback(QuizListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onDone() {
        // Asks for the question again, then closes its dialog.
        this.owner.outer.nextQuestion();
        this.owner.outer.dialog.dismiss();
    }
}
