/*
 * Passes a help-button click to the puzzle view's getHelp, reading puzzleView at click time rather
 * than when the listener was built.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawHelpClickListener implements View.OnClickListener {
    private final Jigsawpuzzle jigsawpuzzle;

    public JigsawHelpClickListener(Jigsawpuzzle jigsawpuzzle) {
        this.jigsawpuzzle = jigsawpuzzle;
    }

    @Override
    public final void onClick(View v) {
        this.jigsawpuzzle.puzzleView.getHelp();
    }
}
