/*
 * Handles a tap on one tile of a sliding puzzle: if the board is idle and the tile is next to the
 * empty slot in the same row or column, it swaps the two in board.tileOrder and animates both
 * views into each other's place.
 */
package app.api;

import android.view.View;

import java.util.Collections;

public class TileClickListener implements View.OnClickListener {

    public final PuzzleBoard board;
    public final int position;

    @Override
    public void onClick(View view) {
        int flag = StatsReporter.debugFlag;
        // board.moving works as a lock so taps during an animation are ignored; every path that
        // does not animate clears it again below.
        if (!(board.moving) && board.ready) {
            board.moving = true;
            int indexView = board.tileOrder.indexOf(position);
            int pos = indexView % board.columns;
            // a move may not wrap from one row edge to the other
            if ((pos != 0 || board.emptyIndex % board.columns != board.columns - 1) && (board.emptyIndex % board.columns != 0 || pos != board.columns - 1)) {
                if (((board.emptyIndex == indexView + 1) || (board.emptyIndex == indexView - 1) || (board.emptyIndex == indexView - board.columns) || (board.emptyIndex == indexView + board.columns))) {
                    int emptyViewPos = board.emptyIndex;
                    View emptyView = board.tileViews.get(board.tileOrder.get(emptyViewPos).intValue());
                    int emptyViewIndex = board.tileOrder.indexOf(0);
                    Collections.swap(board.tileOrder, indexView, emptyViewIndex);
                    board.emptyIndex = indexView;
                    float currentPositionX = view.getX();
                    float currentPositionY = view.getY();
                    float emptyPositionX = emptyView.getX();
                    float emptyPositionY = emptyView.getY();
                    view.animate().xBy(emptyPositionX - currentPositionX).yBy(emptyPositionY - currentPositionY);
                    emptyView.animate().xBy(currentPositionX - emptyPositionX).yBy(currentPositionY - emptyPositionY);
                    long animationDuration = view.animate().getDuration();
                    // moving stays true here; settleTask is posted to run after the animation's
                    // duration plus 100 ms.
                    board.handler.postDelayed(board.settleTask, animationDuration + 100L);
                    if (flag == 0) {
                        return;
                    }
                }
                board.moving = false;
                return;
            }
            board.moving = false;
        }
    }

    public TileClickListener(PuzzleBoard board, int position) {
        this.board = board;
        this.position = position;
    }
}
