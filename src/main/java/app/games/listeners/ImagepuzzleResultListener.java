package app.games.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvatia.zed.games.ImagepuzzleCat;

/**
 * Adds the result code of the ActivityResult to score and shows the total; 5 added to score 10 shows 15.
 */
public final class ImagepuzzleResultListener implements ActivityResultCallback<ActivityResult> {
    public final ImagepuzzleCat imagePuzzle;

    @Override
    public final void onActivityResult(ActivityResult result) {
        int n = result.getResultCode();
        imagePuzzle.score = n + imagePuzzle.score;
        imagePuzzle.scoreView.setText(String.valueOf(imagePuzzle.score));
    }

    public ImagepuzzleResultListener(ImagepuzzleCat imagePuzzle) {
        this.imagePuzzle = imagePuzzle;
    }
}
