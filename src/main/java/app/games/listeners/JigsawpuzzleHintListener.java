/*
 * Click handler that sends button code 1 to the puzzle view's onButtonClicked, then dismisses
 * closeDialog once the puzzle view has handled the code.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawpuzzleHintListener implements View.OnClickListener {
    public final Jigsawpuzzle jigsaw;

    @Override
    public final void onClick(View view) {
        jigsaw.puzzleView.onButtonClicked(1);
        jigsaw.closeDialog.dismiss();
    }

    public JigsawpuzzleHintListener(Jigsawpuzzle jigsawpuzzle) {
        this.jigsaw = jigsawpuzzle;
    }
}
