/*
 * Dismisses only the Jigsawpuzzle exit dialog and keeps the puzzle running;
 * JigsawDismissFinishClickListener is the variant that also finishes the activity.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawDismissClickListener implements View.OnClickListener {
    private final Jigsawpuzzle jigsawpuzzle;

    public JigsawDismissClickListener(Jigsawpuzzle jigsawpuzzle) {
        this.jigsawpuzzle = jigsawpuzzle;
    }

    @Override
    public final void onClick(View v) {
        this.jigsawpuzzle.exitDialog.dismiss();
    }
}
