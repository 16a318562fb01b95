/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk.model;

public class SdkError extends Exception {
    public final int code;

    public SdkError(int code, String message) {
        super(message);
        this.code = code;
    }

    public SdkError(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
