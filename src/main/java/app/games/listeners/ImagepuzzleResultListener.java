package app.games.listeners;

import androidx.activity.result.ActivityResult;

import com.syvatia.zed.games.ImagepuzzleCat;

import app.activity.result.ActivityResultListener;

/**
 * Adds field a of the ActivityResult to score and shows the total; 5 added to score 10 shows 15.
 */
public final class ImagepuzzleResultListener implements ActivityResultListener {
    public final ImagepuzzleCat imagePuzzle;

    @Override
    public final void onResult(Object obj) {
        ImagepuzzleCat imagepuzzleCat = this.imagePuzzle;
        int n = ((ActivityResult) obj).getResultCode();
        imagepuzzleCat.score = n + imagepuzzleCat.score;
        imagepuzzleCat.scoreView.setText(String.valueOf(imagepuzzleCat.score));
    }

    public ImagepuzzleResultListener(ImagepuzzleCat imagePuzzle2) {
        this.imagePuzzle = imagePuzzle2;
    }
}
