/*
 * Wraps GuessWord.refresh in a Runnable so it can be posted or scheduled to run later.
 */
package app.games.listeners;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordRefreshRunnable implements Runnable {
    private final GuessWord guessWord;

    public GuessWordRefreshRunnable(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void run() {
        guessWord.refresh();
    }
}
