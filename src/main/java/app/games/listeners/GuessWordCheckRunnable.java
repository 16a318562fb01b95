/*
 * Checks whether the word is complete when run: if filledCount equals the number of letters, the
 * slot texts are joined in slot order and passed to checkAnswer; otherwise the busy flag is
 * cleared.
 */
package app.games.listeners;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordCheckRunnable implements Runnable {
    private final GuessWord guessWord;

    public GuessWordCheckRunnable(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void run() {
        int currentIndex = guessWord.filledCount;
        int letterCount = guessWord.letters.size();

        // With 4 letters and filledCount 3, nothing is submitted and busy goes false.
        if (currentIndex == letterCount) {
            StringBuilder userInput = new StringBuilder();

            for (int i = 0; i < guessWord.slotViews.size(); i++) {
                String letter = guessWord.slotViews.get(i).getText().toString();
                userInput.append(letter);
            }

            guessWord.checkAnswer(userInput.toString());
        } else {
            guessWord.busy = false;
        }
    }
}
