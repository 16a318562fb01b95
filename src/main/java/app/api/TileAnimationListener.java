/*
 * Connects the help slide to the drag logic: when the slide ends, PieceDragListener.place moves
 * the piece's margins home, locks it and may submit.
 */
package app.api;

import android.view.animation.Animation;

/**
 * After the help slide, puts the piece in its place for good.
 */
public class TileAnimationListener implements Animation.AnimationListener {
    public final JigsawBoardView view;
    public final GameImageView piece;

    public TileAnimationListener(JigsawBoardView view, GameImageView piece) {
        this.view = view;
        this.piece = piece;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PieceDragListener.place(view, piece);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
