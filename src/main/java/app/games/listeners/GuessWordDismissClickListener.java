/*
 * Confirms leaving GuessWord: the exit dialog is dismissed first, then the activity is finished.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordDismissClickListener implements View.OnClickListener {
    private final GuessWord guessWord;

    public GuessWordDismissClickListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void onClick(View v) {
        guessWord.exitDialog.dismiss();
        guessWord.finish();
    }
}
