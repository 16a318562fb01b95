/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk.listener;

import persona.sdk.model.SdkError;

/** Told when a placement's ad cannot be shown. */
public interface PlacementListener {
    void onError(SdkError error);
}
