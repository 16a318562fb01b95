/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

/**
 * Adds nothing to the request.
 */
public class AetmsdHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder configuration, EventContext event) {
    }
}
