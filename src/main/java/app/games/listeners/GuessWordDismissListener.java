/*
 * Click handler that only dismisses the GuessWord's dismissDialog; it changes no game state and
 * ignores which view was clicked.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordDismissListener implements View.OnClickListener {
    public final GuessWord guessWord;

    @Override
    public final void onClick(View view) {
        this.guessWord.dismissDialog.dismiss();
    }

    public GuessWordDismissListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }
}
