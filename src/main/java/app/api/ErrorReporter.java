/*
 * Forwards an error message to the owning loader's callback, always with code 0.
 */
package app.api;

public class ErrorReporter
{
  public final AdConfigLoader owner;
  
  public ErrorReporter(AdConfigLoader loader)
  {
    this.owner = loader;
  }
  
  public void report(String message)
  {
    this.owner.callback.onFailure(0, message);
  }
}
