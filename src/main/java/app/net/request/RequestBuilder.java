package app.net.request;

import java.util.Map;
import java.util.Objects;

import app.net.Sdk;

/**
 * Holds the options of a request and prepares its URL, running the configured interceptors.
 */
public class RequestBuilder {


    /**
     * Extra options included in the initialization of the request.
     */
    public Map<String, Object> extras;
    public EventContext request;
    public int[] interceptorIds;

    public String key;
    public String requestIdValue;

    public RequestBuilder() {
    }

    /**
     * Process the current request.
     */
    public RequestBuilder prepare() {
        // Each call makes a new UrlBuilder and EventContext and replaces request. Interceptors
        // mutate that builder before its URL is built.
        String baseUrl = SdkUtils.isEmpty(null) ? UrlRegistry.instance.urls.get(key) : null;
        Credentials credentials = Sdk.getInstance().credentials;
        UrlBuilder builder = new UrlBuilder(baseUrl, credentials);
        request = new EventContext(builder);
        // Interceptors run only once the Sdk is initialized; otherwise the URL is built with
        // defaults.
        if (Sdk.getInstance().isInitialized()) {
            HandlerRegistry handlerRegistry = Sdk.getInstance().handlers;
            if (interceptorIds != null) {
                // Interceptors run in array order, and each sees changes made by earlier ones.
                for (int id : interceptorIds) {
                    handlerRegistry.handlers.get(id).intercept(this, request);
                }
            }
        }
        request.url = request.session.build();
        return this;
    }

    /**
     * Retrieves one of the desired request options set by the developer when invoking this request.
     *
     * @param key The desired option.
     * @param <T> The class of the requested field.
     * @return The provided value for the key or a default one.
     */
    public <T> T getOption(String key) {
        // A stored null falls through to the defaults below.
        if (this.extras != null && this.extras.get(key) != null) {
            // This is an unchecked cast, so a wrong T fails where the caller uses the value.
            return (T) this.extras.get(key);
        }
        SdkCore core = Sdk.getInstance();
        Boolean value;
        // The defaults are CLOSE_ON_REDIRECT false, NOTIFY_USER_ON_REWARD true, and null
        // otherwise. Both named keys throw if core.settings is null.
        if (!key.equals("CLOSE_ON_REDIRECT")) {
            if (!key.equals("NOTIFY_USER_ON_REWARD")) {
                value = null;
            } else {
                Objects.requireNonNull(core.settings);
                value = Boolean.TRUE;
            }
        } else {
            Objects.requireNonNull(core.settings);
            value = Boolean.FALSE;
        }
        return (T) value;
    }
}
