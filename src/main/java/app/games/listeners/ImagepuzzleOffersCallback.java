/*
 * Answers Imagepuzzle's offers dialog. Opening offers dismisses it, starts the Offers activity and
 * finishes the puzzle; cancelling also finishes the puzzle, unlike the GuessWord variant, so
 * either choice leaves this screen.
 */
package app.games.listeners;

import android.content.Intent;

import com.syvatia.zed.games.Imagepuzzle;
import com.syvatia.zed.offers.Offers;

import app.listeners.OffersCallback;

public class ImagepuzzleOffersCallback implements OffersCallback {
    private final Imagepuzzle imagepuzzle;

    public ImagepuzzleOffersCallback(Imagepuzzle imagepuzzle) {
        this.imagepuzzle = imagepuzzle;
    }

    @Override
    public void onOffersOpened() {
        this.imagepuzzle.offersDialog.dismiss();
        this.imagepuzzle.startActivity(
                new Intent(this.imagepuzzle, Offers.class)
        );
        this.imagepuzzle.finish();
    }

    @Override
    public void onCancel() {
        this.imagepuzzle.offersDialog.dismiss();
        this.imagepuzzle.finish();
    }
}
