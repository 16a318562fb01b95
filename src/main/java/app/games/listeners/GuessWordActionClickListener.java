/*
 * Forwards every click on the view it is attached to straight to GuessWord.handleAction, holding
 * the activity for its own lifetime.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordActionClickListener implements View.OnClickListener {
    private final GuessWord guessWord;

    public GuessWordActionClickListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void onClick(View v) {
        guessWord.handleAction();
    }
}
