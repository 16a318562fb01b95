/*
 * Repeatedly reschedules itself on the game's handler, adding the stored interval to the total
 * only when the game has marked it active.
 */
package app.api;

import java.util.Random;

import org.mintsoft.mintlib.HtmlGame;

public class TickRunnable
  implements Runnable
{
  public final HtmlGame game;
  
  public TickRunnable(HtmlGame game)
  {
    this.game = game;
  }
  
  @Override
  public void run()
  {
    if (this.game.tickActive)
    {
      this.game.totalSeconds += this.game.tickSeconds;
      this.game.tickActive = false;
    }
    // nextInt(10) yields 0 to 9, so the next interval is 5 to 14 seconds.
    this.game.tickSeconds = (new Random().nextInt(10) + 5);
    this.game.mainHandler.postDelayed(this, this.game.tickSeconds * 1000L);
  }
}
