package app.net.request;

/**
 * Adds nothing to the request in this copy.
 */
public class AetmsdHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder configuration, EventContext event) {
    }
}
