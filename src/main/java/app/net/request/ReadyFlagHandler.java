/*
 * Interceptor that only sets the session's useProviderThree flag and leaves the request builder
 * untouched.
 */
package app.net.request;

public class ReadyFlagHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder builder, EventContext eventContext) {
        eventContext.session.useProviderThree = true;
    }
}
