/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import persona.sdk.listener.PlacementListener;

/** An ad session shown by a WebAdActivity: its id and the app's listener. */
public abstract class AdSession {
    public String id;
    public PlacementListener listener;
}
