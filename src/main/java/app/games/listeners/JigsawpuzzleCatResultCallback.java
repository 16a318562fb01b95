/*
 * Adds the result code returned by the launched activity to JigsawpuzzleCat's score and shows the
 * new total. Example: a score of 120 and a result code of 30 give 150; a RESULT_CANCELED code of 0
 * leaves the score unchanged.
 */
package app.games.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvatia.zed.games.JigsawpuzzleCat;

@SuppressWarnings("NullableProblems")
public final class JigsawpuzzleCatResultCallback implements ActivityResultCallback<ActivityResult> {
    private final JigsawpuzzleCat jigsawpuzzleCat;

    public JigsawpuzzleCatResultCallback(JigsawpuzzleCat jigsawpuzzleCat) {
        this.jigsawpuzzleCat = jigsawpuzzleCat;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        JigsawpuzzleCat activity = jigsawpuzzleCat;
        int score = activityResult.getResultCode() + activity.score;
        activity.score = score;
        activity.scoreView.setText(String.valueOf(score));
    }
}
