/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

/** Loads a placement's ads; its callback holds the placement's caching settings. */
public class Loader {
    public Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public static class Callback {
        public boolean autoCaching = true;
    }
}
