/*
 * Starts GuessWord's shared animation on whichever view animatedView refers to when the Runnable
 * runs, not when it was built.
 */
package app.games.listeners;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordAnimationRunnable implements Runnable {
    private final GuessWord guessWord;

    public GuessWordAnimationRunnable(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void run() {
        guessWord.animatedView.startAnimation(guessWord.animation);
    }
}
