package app.api;

import android.view.View;

import java.util.Collections;

public class TileClickListener implements View.OnClickListener {

    public final PuzzleBoard board;
    public final int position;

    @Override
    public void onClick(View view) {
        int flag = StatsReporter.debugFlag;
        if (!(board.moving) && board.ready) {
            TileClickListener.this.board.moving = true;
            int indexView = TileClickListener.this.board.tileOrder.indexOf(TileClickListener.this.position);
            int pos = indexView % TileClickListener.this.board.columns;
            // a move may not wrap from one row edge to the other
            if ((pos != 0 || TileClickListener.this.board.emptyIndex % TileClickListener.this.board.columns != TileClickListener.this.board.columns - 1) && (TileClickListener.this.board.emptyIndex % TileClickListener.this.board.columns != 0 || pos != TileClickListener.this.board.columns - 1)) {
                if (((TileClickListener.this.board.emptyIndex == indexView + 1) || (TileClickListener.this.board.emptyIndex == indexView - 1) || (TileClickListener.this.board.emptyIndex == indexView - TileClickListener.this.board.columns) || (TileClickListener.this.board.emptyIndex == indexView + TileClickListener.this.board.columns))) {
                    int emptyViewPos = TileClickListener.this.board.emptyIndex;
                    View emptyView = TileClickListener.this.board.tileViews.get(TileClickListener.this.board.tileOrder.get(emptyViewPos).intValue());
                    int emptyViewIndex = TileClickListener.this.board.tileOrder.indexOf(0);
                    Collections.swap(TileClickListener.this.board.tileOrder, indexView, emptyViewIndex);
                    TileClickListener.this.board.emptyIndex = indexView;
                    float currentPositionX = view.getX();
                    float currentPositionY = view.getY();
                    float emptyPositionX = emptyView.getX();
                    float emptyPositionY = emptyView.getY();
                    view.animate().xBy(emptyPositionX - currentPositionX).yBy(emptyPositionY - currentPositionY);
                    emptyView.animate().xBy(currentPositionX - emptyPositionX).yBy(currentPositionY - emptyPositionY);
                    long animationDuration = view.animate().getDuration();
                    TileClickListener.this.board.handler.postDelayed(TileClickListener.this.board.settleTask, animationDuration + 100L);
                    if (flag == 0) {
                        return;
                    }
                }
                TileClickListener.this.board.moving = false;
                return;
            }
            TileClickListener.this.board.moving = false;
        }
    }

    public TileClickListener(PuzzleBoard board, int position) {
        this.board = board;
        this.position = position;
    }
}
