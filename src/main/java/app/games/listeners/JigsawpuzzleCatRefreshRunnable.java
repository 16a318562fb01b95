/*
 * Refreshes JigsawpuzzleCat's score header from the activity's current score and rank fields. The
 * rank line joins the prefix resource, the rank and the suffix resource with single spaces, so
 * rank 5 reads as the prefix, a space, 5, a space and the suffix.
 */
package app.games.listeners;

import com.syvatia.zed.R;
import com.syvatia.zed.games.JigsawpuzzleCat;

public final class JigsawpuzzleCatRefreshRunnable implements Runnable {
    private final JigsawpuzzleCat jigsawpuzzleCat;

    public JigsawpuzzleCatRefreshRunnable(JigsawpuzzleCat jigsawpuzzleCat) {
        this.jigsawpuzzleCat = jigsawpuzzleCat;
    }

    @Override
    public final void run() {
        JigsawpuzzleCat activity = jigsawpuzzleCat;
        activity.scoreLabel.setText(activity.getString(R.string.your_current_score));
        activity.scoreView.setText(String.valueOf(activity.score));
        activity.rankView.setText(
                activity.getString(R.string.rank_prefix)
                        + " "
                        + activity.rank
                        + " "
                        + activity.getString(R.string.rank_suffix)
        );
    }
}
