package app.api;

import android.view.animation.TranslateAnimation;

/**
 * Help: slides a jigsaw piece from where it lies to its own place (spriteRow, spriteCol).
 */
public class TileSlideAnimation extends TranslateAnimation {
    public TileSlideAnimation(JigsawBoardView view, GameImageView piece) {
        super(0, piece.spriteRow - piece.getLeft(), 0, piece.spriteCol - piece.getTop());
    }
}
