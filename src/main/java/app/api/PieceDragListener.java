/*
 * Moves a piece under the finger by changing its RelativeLayout margins, and snaps it home when
 * released close enough. onTouch keeps the finger's offset from the piece between DOWN and MOVE.
 * place fixes the piece and removes its touch listener, and once every piece has state equal to
 * pieceIndex it calls onButtonClicked(3) to submit.
 */
package app.api;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags jigsaw pieces; a piece dropped near its own place snaps there.
 */
public class PieceDragListener implements View.OnTouchListener {
    public final JigsawBoardView view;
    /**
     * Offset from the finger to the piece's top-left margin, taken on ACTION_DOWN so the piece
     * doesn't jump to the finger.
     */
    private float dx, dy;

    public PieceDragListener(JigsawBoardView view) {
        this.view = view;
    }

    // Puts the piece at its place (state = its index); when every piece is placed, submits.
    public static void place(JigsawBoardView view, GameImageView piece) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        params.leftMargin = piece.homeLeft;
        params.topMargin = piece.homeTop;
        piece.setLayoutParams(params);
        piece.state = piece.pieceIndex;
        // A placed piece no longer reacts to touches.
        piece.setOnTouchListener(null);
        for (GameImageView p : view.pieces) {
            if (p.state != p.pieceIndex) return;
        }
        view.onButtonClicked(3);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GameImageView piece = (GameImageView) v;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // Returns false before the board is ready, so the touch isn't consumed.
        if (!view.ready) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dx = event.getRawX() - params.leftMargin;
            dy = event.getRawY() - params.topMargin;
            piece.bringToFront();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            params.leftMargin = (int) (event.getRawX() - dx);
            params.topMargin = (int) (event.getRawY() - dy);
            piece.setLayoutParams(params);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Snaps within a quarter of frameWidth. With frameWidth 200, a drop 30 px right and 30
            // px down (distance 42.4) is under 50 and snaps.
            if (Math.hypot(params.leftMargin - piece.homeLeft, params.topMargin - piece.homeTop) < piece.frameWidth / 4.0) {
                place(view, piece);
            }
        }
        return true;
    }
}
