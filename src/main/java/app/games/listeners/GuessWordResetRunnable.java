/*
 * Runnable that sets the GuessWord's busy flag back to false; running it again has the same
 * effect.
 */
package app.games.listeners;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordResetRunnable implements Runnable {
    public final GuessWord guessWord;

    @Override
    public final void run() {
        this.guessWord.busy = false;
    }

    public GuessWordResetRunnable(GuessWord guessWord) {
        this.guessWord = guessWord;
    }
}
