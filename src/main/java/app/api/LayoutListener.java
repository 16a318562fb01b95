/*
 * Sizes the puzzle board's tiles once the board has been measured, then starts loading the puzzle.
 */
package app.api;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syvatia.zed.games.Imagepuzzle.BoardHandler;

public class LayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final PuzzleBoard board;
  
  public LayoutListener(PuzzleBoard board)
  {
    this.board = board;
  }
  
  @Override
  public void onGlobalLayout()
  {
    // Removed first so the sizing runs only on the first layout pass.
    this.board.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    board.boardWidth = board.getMeasuredWidth();
    int measuredHeight = board.getMeasuredHeight();
    // Tiles are square when all rows fit. For example, width 600 with 4 columns gives 150, and 5
    // rows then need 750, so a 900-high board shrinks to 750. Otherwise the measured height is
    // split evenly across the rows. Integer division drops leftover pixels, and columns must be
    // nonzero.
    int tileSize = board.boardWidth / board.columns;
    board.tileWidth = tileSize;
    int boardHeight = board.rows * tileSize;
    if (boardHeight < measuredHeight)
    {
      board.boardHeight = boardHeight;
      board.tileHeight = tileSize;
      board.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, board.boardHeight));
      board.squareTiles = true;
      // shrink the puzzle's container to the board height
      ((BoardHandler) board.listener).container.getLayoutParams().height = board.boardHeight;
    }
    else
    {
      board.tileHeight = (board.boardHeight = board.getMeasuredHeight()) / board.rows;
      board.squareTiles = false;
    }
    this.board.loadFromServer();
  }
}
