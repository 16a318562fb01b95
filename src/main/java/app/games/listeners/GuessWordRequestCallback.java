/*
 * Receives the outcome of the GuessWord start request and updates the game screen. Every outcome
 * first dismisses the loading dialog if it is showing. A profile result cancels the timer,
 * restores all letter tiles, fills the slots from the returned map and ends the round; an empty
 * result shows an offers dialog; a failure shows the message and ends the round.
 */
package app.games.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.GuessWord;

import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

import java.util.HashMap;

public class GuessWordRequestCallback extends ResultListenerAdapter {
    private final GuessWord guessWord;

    public GuessWordRequestCallback(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public void onProfile(HashMap<String, String> profile) {
        if (this.guessWord.loadingDialog != null && this.guessWord.loadingDialog.isShowing()) {
            this.guessWord.loadingDialog.dismiss();
        }

        // Cancelling stops any further ticks from moving the progress bar after the result is
        // shown.
        if (this.guessWord.countDownTimer != null) {
            this.guessWord.countDownTimer.cancel();
        }

        // Loops over letterViews and indexes slotViews and letters with the same i, so both must
        // hold at least as many entries; letters and profile are keyed by the index as a string,
        // such as "0", "1".
        for (int i = 0; i < this.guessWord.letterViews.size(); i++) {
            TextView letterView = this.guessWord.letterViews.get(i);
            TextView slotView = this.guessWord.slotViews.get(i);
            String letter = this.guessWord.letters.get(String.valueOf(i));

            letterView.setText(letter);
            letterView.setVisibility(View.VISIBLE);
            letterView.setScaleX(1.0F);
            letterView.setScaleY(1.0F);

            slotView.setBackgroundResource(R.drawable.button_3d_yellow);
            slotView.setText(
                    profile.get(String.valueOf(i))
            );
        }

        this.guessWord.inGame = false;
        this.guessWord.hintButton.setVisibility(View.GONE);
        this.guessWord.nextButton.setVisibility(View.VISIBLE);
        this.guessWord.finishRound();
    }

    @Override
    public void onEmpty() {
        if (this.guessWord.loadingDialog != null && this.guessWord.loadingDialog.isShowing()) {
            this.guessWord.loadingDialog.dismiss();
        }

        // The offers dialog is built once and reused on later empty results.
        if (this.guessWord.offersDialog == null) {
            this.guessWord.offersDialog = UiUtils.createOffersDialog(
                    this.guessWord,
                    new GuessWordOffersCallback(this.guessWord)
            );
        }

        this.guessWord.offersDialog.show();
    }

    @Override
    public void onFailure(int code, String message) {
        if (this.guessWord.loadingDialog != null && this.guessWord.loadingDialog.isShowing()) {
            this.guessWord.loadingDialog.dismiss();
        }

        Toast.makeText(this.guessWord, message, Toast.LENGTH_LONG).show();

        // A failure also ends the round: finishRound and the next button, as after a reveal.
        this.guessWord.inGame = false;
        this.guessWord.nextButton.setVisibility(View.VISIBLE);
        this.guessWord.finishRound();
    }
}
