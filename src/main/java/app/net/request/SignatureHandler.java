/*
 * Request interceptor that turns on request signing for the session of each event it sees.
 */
package app.net.request;

public class SignatureHandler implements RequestInterceptor {

    /**
     * Only sets signRequests on the session; the builder is left untouched.
     */
    @Override
    public void intercept(RequestBuilder builder, EventContext eventContext) {
        eventContext.session.signRequests = true;
    }
}
