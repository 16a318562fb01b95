/*
 * A Volley JSON request that also carries one form parameter. Its name is built once when the
 * class loads, and its value is the session id passed to the constructor. getParams returns a new
 * map holding just that pair on each call.
 */
package app.api;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class KeyedRequest extends JsonObjectRequest {
    public final String paramValue;

    public KeyedRequest(int method, String url, JSONObject payload, Response.Listener onSuccess, Response.ErrorListener onError, String sessionId) {
        super(method, url, payload, onSuccess, onError);
        paramValue = sessionId;
    }

    @Override
    public Map getParams() {
        HashMap params = new HashMap();
        params.put(paramKey, paramValue);
        return params;
    }

    public static final String paramKey;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int k = index;
                while (true) {
                    char ch = chars[index];
                    int mod = k % 7;
                    // Each character is XORed with one of seven constants picked by its position
                    // modulo 7, so the key repeats every seven characters; index 8 uses the same
                    // constant as index 1.
                    chars[index] = (char) (ch ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 17 : 50 : 84 : 119 : 77 : 79 : 95));
                    k++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = k;
            } while (length > index);
        }
        paramKey = StringDecoder.fromChars(chars);
    }
}
