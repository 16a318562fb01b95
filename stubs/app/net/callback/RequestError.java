/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.callback;

/**
 * Why a request gave no result.
 */
public class RequestError {
    public final String message;

    public RequestError(String message) {
        this.message = message;
    }
}
