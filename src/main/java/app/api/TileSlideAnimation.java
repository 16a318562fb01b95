/*
 * Translates by home minus current position, so it ends exactly where place then puts the piece.
 */
package app.api;

import android.view.animation.TranslateAnimation;

/**
 * Help: slides a jigsaw piece from where it lies to its own place (homeLeft, homeTop).
 */
public class TileSlideAnimation extends TranslateAnimation {
    public TileSlideAnimation(JigsawBoardView view, GameImageView piece) {
        super(0, piece.homeLeft - piece.getLeft(), 0, piece.homeTop - piece.getTop());
    }
}
