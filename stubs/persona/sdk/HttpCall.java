/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import java.io.IOException;

/** A connection to the SDK's server, which the stand-in does not have: every send fails. */
public class HttpCall {
    public HttpResult send(ApiRequest request) throws IOException {
        throw new IOException("No server: " + request.requestName + " not sent");
    }

    public static class HttpResult {
        public String body;
        public int code;
    }
}
