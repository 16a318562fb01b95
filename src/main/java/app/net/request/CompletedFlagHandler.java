/*
 * Interceptor that only sets the session's useProviderFour flag and leaves the request builder
 * untouched.
 */
package app.net.request;

public class CompletedFlagHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder builder, EventContext eventContext) {
        eventContext.session.useProviderFour = true;
    }
}
