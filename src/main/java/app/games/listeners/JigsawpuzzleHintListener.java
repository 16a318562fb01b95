package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

/**
 * Hint button: selects entry 1 through selector, then dismisses closeDialog.
 */
public final class JigsawpuzzleHintListener implements View.OnClickListener {
    public final Jigsawpuzzle jigsaw;

    @Override
    public final void onClick(View view) {
        Jigsawpuzzle jigsawpuzzle = this.jigsaw;
        jigsawpuzzle.puzzleView.onButtonClicked(1);
        jigsawpuzzle.closeDialog.dismiss();
    }

    public JigsawpuzzleHintListener(Jigsawpuzzle jigsawpuzzle) {
        this.jigsaw = jigsawpuzzle;
    }
}
