/*
 * Click handler that forwards any click to the Jigsawpuzzle's onBackPressed, ignoring which view
 * was tapped, so back handling stays in the activity.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawpuzzleBackListener implements View.OnClickListener {
    public final Jigsawpuzzle jigsaw;

    @Override
    public final void onClick(View view) {
        this.jigsaw.onBackPressed();
    }

    public JigsawpuzzleBackListener(Jigsawpuzzle jigsaw) {
        this.jigsaw = jigsaw;
    }
}
