/*
 * When run, reports its stored message with code -1 to the listener reached through the poster's
 * manager.
 */
package app.api;

public class ErrorRunnable
  implements Runnable
{
  public final UiThreadPoster owner;
  public final String message;
  
  public ErrorRunnable(UiThreadPoster poster, String text)
  {
    this.owner = poster;
    this.message = text;
  }
  
  @Override
  public void run()
  {
    this.owner.manager.listener.onFailure(-1, this.message);
  }
}
