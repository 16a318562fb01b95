/*
 * Answers the two choices of GuessWord's offers dialog. Opening offers dismisses the dialog,
 * starts the Offers activity and finishes GuessWord; cancelling only dismisses the dialog and
 * leaves the game screen open.
 */
package app.games.listeners;

import android.content.Intent;

import com.syvatia.zed.games.GuessWord;
import com.syvatia.zed.offers.Offers;

import app.listeners.OffersCallback;

public class GuessWordOffersCallback implements OffersCallback {
    private final GuessWord guessWord;

    public GuessWordOffersCallback(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public void onOffersOpened() {
        this.guessWord.offersDialog.dismiss();
        this.guessWord.startActivity(
                new Intent(this.guessWord, Offers.class)
        );
        this.guessWord.finish();
    }

    @Override
    public void onCancel() {
        this.guessWord.offersDialog.dismiss();
    }
}
