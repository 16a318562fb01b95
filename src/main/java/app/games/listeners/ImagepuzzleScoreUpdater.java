/*
 * Refreshes the ImagepuzzleCat header: sets the title to the current-score string, shows score as
 * text, and builds the rank line from the prefix string, rank and suffix string.
 */
package app.games.listeners;

import com.syvatia.zed.R;
import com.syvatia.zed.games.ImagepuzzleCat;

public final class ImagepuzzleScoreUpdater implements Runnable {
    public final ImagepuzzleCat imagePuzzle;

    @Override
    public final void run() {
        imagePuzzle.titleView.setText(imagePuzzle.getString(R.string.your_current_score));
        imagePuzzle.scoreView.setText(String.valueOf(imagePuzzle.score));
        StringBuilder rankText = new StringBuilder(imagePuzzle.getString(R.string.rank_prefix));
        // Single spaces join the parts: with rank 4 the text is prefix, space, 4, space, suffix.
        rankText.append(" ").append(imagePuzzle.rank).append(" ").append(imagePuzzle.getString(R.string.rank_suffix));
        imagePuzzle.rankView.setText(rankText.toString());
    }

    public ImagepuzzleScoreUpdater(ImagepuzzleCat imagePuzzle) {
        this.imagePuzzle = imagePuzzle;
    }
}
