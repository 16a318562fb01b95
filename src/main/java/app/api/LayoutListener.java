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
    localBoard.bonus = localBoard.getMeasuredWidth();
    localBoard = this.layout;
    int measuredHeight = localBoard.getMeasuredHeight();
    int tileSize = localBoard.bonus / localBoard.columns;
    localBoard.tileWidth = tileSize;
    int boardHeight = localBoard.rows * tileSize;
    if (boardHeight < measuredHeight)
    {
      localBoard.spacing = boardHeight;
      localBoard.tileHeight = tileSize;
      localBoard.setLayoutParams(new RelativeLayout.LayoutParams(-1, localBoard.spacing));
      localBoard.isAnimating = true;
      // shrink the puzzle's container to the board height
      ((BoardHandler) localBoard.listener).container.getLayoutParams().height = localBoard.spacing;
    }
    else
    {
      localBoard.tileHeight = (localBoard.spacing = localBoard.getMeasuredHeight()) / localBoard.rows;
      localBoard.isAnimating = false;
    }
    this.layout.loadFromServer();
  }
}
