/*
 * Routes a click to the GuessWord activity's onBackPressed, so the on-screen back control takes
 * the same path as back navigation.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordBackClickListener implements View.OnClickListener {
    private final GuessWord guessWord;

    public GuessWordBackClickListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void onClick(View v) {
        guessWord.onBackPressed();
    }

}
