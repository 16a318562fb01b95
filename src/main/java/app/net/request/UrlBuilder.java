package app.net.request;

import android.net.Uri;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import app.util.StringDecoder;
import app.net.log.Logger;

/**
 * Builds a URL from provider params, custom params and credentials, and can append a signature.
 */
public class UrlBuilder {

    public String requestId;

    /**
     * Parameter providers by id, used to get each set of data needed to build the url.
     */
    public static SparseArray<ParamsProvider> providers;

    static {
        // Providers are static and shared by every UrlBuilder. The ids here are the ones build()
        // asks for.
        providers = new SparseArray<ParamsProvider>(10);
        providers.put(6, new EmptyParamsProvider());
        providers.put(0, new ParamsProviderZero());
        providers.put(9, new StaticParamsProvider());
        providers.put(7, new RequestContextParams());
        providers.put(3, new ParamsProviders.ParamsProviderThree());
        providers.put(4, new ParamsProviders.ParamsProviderFour());
        providers.put(5, new ParamsProviders.ParamsProviderFive());
        providers.put(2, new ParamsProviders.ParamsProviderTwo());
        providers.put(1, new ParamsProviders.ParamsProviderOne());
        providers.put(8, new ParamsProviderEight());
    }

    public String baseUrl;
    public Credentials config;
    /**
     * Flag to represent if the provider with id 3 should be called or not
     */
    public boolean useProviderThree = false;
    public boolean useProviderFour = false;
    public boolean includeUid = true;
    public boolean signRequests = false;
    /**
     * Custom params added to the url
     */
    public Map<String, String> customParams;

    /**
     * Constructor for this class.
     *
     * @param baseUrl - String representing the base URL of a specific service we want to use.
     * @param config  - the credentials (i.e appId, uid, and securityToken) needed by the current application.
     */
    public UrlBuilder(final String baseUrl, final Credentials config) {
        this.baseUrl = baseUrl;
        this.config = config;
    }

    /**
     * Adds a custom param in the map of input params to build this url
     */
    public UrlBuilder addParam(final String key, final String value) {
        if (SdkUtils.isNotEmpty(key)) {
            if (customParams == null) {
                customParams = new HashMap<String, String>();
            }
            customParams.put(key, value);
        }
        return this;
    }

    /**
     * This method appends the parameters (k=v) as query parameters to the base URL,
     * adding a signature if requested, and returns the final URL.
     */
    public String build() {
        Map<String, String> paramsForUrl = new HashMap<String, String>();

        // Order matters because each putAll overwrites earlier keys. Provider 6 and custom params
        // can be overridden by appid, uid and every provider added after them.
        addProviderParams(paramsForUrl, 6);

        if (SdkUtils.hasEntries(customParams)) {
            paramsForUrl.putAll(customParams);
        }

        // info of the App
        paramsForUrl.put("appid", config.appId);
        if (includeUid) {
            paramsForUrl.put("uid", config.userId);
        }
        addProviderParams(paramsForUrl, 0);
        addProviderParams(paramsForUrl, 2);
        addProviderParams(paramsForUrl, 1);
        addProviderParams(paramsForUrl, 8);
        addProviderParams(paramsForUrl, 7);
        addProviderParams(paramsForUrl, 9);
        // Providers 3 and 4 are added only when their flags are set. Provider 5 is always the last
        // provider.
        if (useProviderThree) {
            addProviderParams(paramsForUrl, 3);
        }

        if (useProviderFour) {
            addProviderParams(paramsForUrl, 4);
        }
        addProviderParams(paramsForUrl, 5);

        // APPEND A REQUEST ID (if present)
        if (SdkUtils.isNotEmpty(requestId)) {
            // This is put after all providers, so it replaces any request_id a provider supplied.
            paramsForUrl.put("request_id", requestId);
        }

        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> param : paramsForUrl.entrySet()) {
            // Null values become empty strings. Query order follows HashMap iteration, which is
            // unspecified; the signature sorts keys, so it does not depend on this order.
            builder.appendQueryParameter(param.getKey(), param.getValue() != null ? param.getValue() : "");
        }

        // The signature covers only paramsForUrl, not any query already present in baseUrl.
        if (signRequests) {
            final String token = config.securityToken;
            if (SdkUtils.isNotEmpty(token)) {
                // sorted "k=v&" pairs followed by the token
                String key = "";
                // Keys are in natural String order, and raw values are used. For example {b=2,
                // a=1} gives "a=1&b=2&" and then the token.
                TreeSet<String> sortedKeys = new TreeSet<String>(paramsForUrl.keySet());
                for (String field : sortedKeys) {
                    String value = paramsForUrl.get(field);
                    key = StringDecoder.builderOf(key).append(
                            String.format("%s=%s&", field, value != null ? value : "")).toString();
                }
                key = SdkUtils.sha1(key + token);
                builder.appendQueryParameter("signature", key);
            } else {
                // The URL is still returned, unsigned; this log line is the only trace.
                Logger.log("UrlBuilder", "It was impossible to add the signature, the SecretKey has not been provided");
            }
        }

        return builder.build().toString();
    }

    /**
     * Ids with no registered provider are skipped silently.
     */
    public final void addProviderParams(final Map<String, String> prms, final int providerId) {
        ParamsProvider provider = providers.get(providerId);
        if (provider != null) {
            prms.putAll(provider.getParams());
        }
    }

}
