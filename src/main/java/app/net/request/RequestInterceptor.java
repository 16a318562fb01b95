package app.net.request;

/**
 * An action executed while preparing a request.
 */
public interface RequestInterceptor {

    /**
     * Intercepts the current request pipeline.
     * @param configuration The user configuration for this request.
     * @param event The current event for this request.
     */
    void intercept(RequestBuilder configuration, EventContext event);

}
