/*
 * Click handler that hides the puzzle's hint image: it acts only while hintShown is true, sets the
 * image to GONE so it takes no space, and clears the flag, so later taps do nothing.
 */
package app.games.listeners;

import android.view.View;
import android.widget.ImageView;

import com.syvatia.zed.games.Imagepuzzle;

public final class VisibilityToggleClickListener implements View.OnClickListener {
    public final Imagepuzzle game;

    public final ImageView image;

    public VisibilityToggleClickListener(Imagepuzzle game, ImageView image) {
        this.game = game;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        if (game.hintShown) {
            image.setVisibility(View.GONE);
            game.hintShown = false;
        }
    }
}
