package app.api;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syvatia.zed.games.Imagepuzzle.BoardHandler;

public class LayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final PuzzleBoard layout;
  
  public LayoutListener(PuzzleBoard board)
  {
    this.layout = board;
  }
  
  @Override
  public void onGlobalLayout()
  {
    this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    PuzzleBoard localBoard = this.layout;
    localBoard.boardWidth = localBoard.getMeasuredWidth();
    localBoard = this.layout;
    int measuredHeight = localBoard.getMeasuredHeight();
    int tileSize = localBoard.boardWidth / localBoard.columns;
    localBoard.tileWidth = tileSize;
    int boardHeight = localBoard.rows * tileSize;
    if (boardHeight < measuredHeight)
    {
      localBoard.boardHeight = boardHeight;
      localBoard.tileHeight = tileSize;
      localBoard.setLayoutParams(new RelativeLayout.LayoutParams(-1, localBoard.boardHeight));
      localBoard.squareTiles = true;
      // shrink the puzzle's container to the board height
      ((BoardHandler) localBoard.listener).container.getLayoutParams().height = localBoard.boardHeight;
    }
    else
    {
      localBoard.tileHeight = (localBoard.boardHeight = localBoard.getMeasuredHeight()) / localBoard.rows;
      localBoard.squareTiles = false;
    }
    this.layout.loadFromServer();
  }
}
