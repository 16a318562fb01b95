/*
 * Click handler that only dismisses the Jigsawpuzzle's closeDialog; it does not finish the
 * activity or touch the puzzle.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawpuzzleCloseListener implements View.OnClickListener {
    public final Jigsawpuzzle jigsaw;

    @Override
    public final void onClick(View view) {
        this.jigsaw.closeDialog.dismiss();
    }

    public JigsawpuzzleCloseListener(Jigsawpuzzle jigsaw) {
        this.jigsaw = jigsaw;
    }
}
