/*
 * Describes one HTTP call to the backend: method, a path formatted from arguments, an optional
 * JSON body, query parameters and headers. buildQueryString turns urlParams into an encoded query
 * suffix, and buildHeaders creates a fresh JSON header map with an optional bearer token. toString
 * dumps every field as JSON, which ErrorReportTask sends as the "log" of a failed call.
 */
package persona.sdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import persona.sdk.model.ParamMap;

public class ApiRequest implements Serializable {

    public String requestName = "Request";

    public String baseUrl;
    public String method;
    public String url;
    public String jsonBody;

    public ParamMap<String, Object> urlParams;
    public Map<String, String> requestHeaders;

    public ApiRequest() {

    }

    /**
     * When params are given, url is a format pattern: ("GET", "/ads/%s", "42") stores "/ads/42".
     * With no params the url is kept as is, so a literal "%" survives.
     */
    public ApiRequest(String method, String url, String... params) {
        this.method = method;
        if (params.length > 0) {
            this.url = String.format(url, (Object[]) params);
        } else {
            this.url = url;
        }
    }

    /**
     * Builds the suffix: {"q": "a b", "n": 1} gives "?q=a+b&n=1". Null entries, keys or values are
     * skipped; if every entry is skipped, the lone "?" is removed and "" is returned.
     */
    public final String buildQueryString() {
        if (urlParams == null) {
            urlParams = new ParamMap<>();
        }
        ParamMap<String, Object> params = urlParams;
        StringBuilder resultString = new StringBuilder();
        if (AppUtils.isNotEmpty(params.entries)) {
            resultString.append("?");
            for (ParamMap<String, Object>.Entry param : params.entries) {
                if (param != null && param.key != null && param.value != null) {
                    try {
                        resultString.append(
                                URLEncoder.encode(String.valueOf(param.key), "UTF-8"))
                                .append("=")
                                .append(URLEncoder.encode(String.valueOf(param.value), "UTF-8"))
                                .append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (resultString.length() != 0) {
                resultString.deleteCharAt(resultString.length() - 1);
            }
        }
        return resultString.toString();
    }

    /**
     * Replaces requestHeaders on each call; Authorization is added only for a non-empty token.
     */
    public final Map buildHeaders(String token) {
        requestHeaders = new HashMap<>();
        requestHeaders.put("Content-Type", "application/json; charset=UTF-8");
        requestHeaders.put("Accept", "application/json;");
        if (!TextUtils.isEmpty(token)) {
            requestHeaders.put("Authorization", "Bearer " + token);
        }
        return requestHeaders;
    }

    @Override
    public String toString() {
        JSONObject joSelf = new JSONObject();
        try {
            joSelf.put("baseUrl", baseUrl);
            joSelf.put("url", url);
            joSelf.put("method", method);
            joSelf.put("jsonBody", jsonBody);
            joSelf.put("requestHeaders", requestHeaders);
            joSelf.put("urlParamsMap", urlParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joSelf.toString();
    }

}
