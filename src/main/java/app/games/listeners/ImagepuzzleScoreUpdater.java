package app.games.listeners;

import com.syvatia.zed.R;
import com.syvatia.zed.games.ImagepuzzleCat;

/**
 * Refreshes the title, score and rank views of ImagepuzzleCat from its current fields.
 */
public final class ImagepuzzleScoreUpdater implements Runnable {
    public final ImagepuzzleCat imagePuzzle;

    @Override
    public final void run() {
        ImagepuzzleCat imagepuzzleCat = this.imagePuzzle;
        imagepuzzleCat.titleView.setText(imagepuzzleCat.getString(R.string.your_current_score));
        imagepuzzleCat.scoreView.setText(String.valueOf(imagepuzzleCat.score));
        // Rank line is prefix, space, rank, space, suffix; rank 3 gives "<prefix> 3 <suffix>".
        StringBuilder rankText = new StringBuilder(imagepuzzleCat.getString(R.string.rank_prefix));
        rankText.append(" ").append(imagepuzzleCat.rank).append(" ").append(imagepuzzleCat.getString(R.string.rank_suffix));
        imagepuzzleCat.rankView.setText(rankText.toString());
    }

    public ImagepuzzleScoreUpdater(ImagepuzzleCat imagePuzzle) {
        this.imagePuzzle = imagePuzzle;
    }
}
