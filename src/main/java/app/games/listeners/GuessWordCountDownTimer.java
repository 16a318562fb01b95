/*
 * Drives a GuessWord round's time limit: each tick writes the remaining milliseconds into the
 * progress bar, and expiry ends the round and shows the time-up dialog.
 */
package app.games.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.syvatia.zed.games.GuessWord;

@SuppressWarnings("NullableProblems")
public class GuessWordCountDownTimer extends CountDownTimer {
    private final GuessWord guessWord;

    public GuessWordCountDownTimer(GuessWord guessWord, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.guessWord = guessWord;
    }

    @Override
    public void onFinish() {
        // The inGame check makes expiry do nothing once the round has already ended another way,
        // such as a reveal or a failed request.
        if (this.guessWord.inGame) {
            this.guessWord.inGame = false;
            this.guessWord.timerProgress.setProgress(0);
            this.guessWord.nextButton.setVisibility(View.VISIBLE);
            this.guessWord.answerView.setVisibility(View.GONE);
            this.guessWord.finishRound();
            this.guessWord.timeUpDialog.show();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The raw millisecond count is cast to int, so the bar's maximum has to be on the same
        // millisecond scale.
        this.guessWord.timerProgress.setProgress((int) millisUntilFinished);
    }
}
