/*
 * A Volley string request that sends one form parameter. Its name is unmasked once at class load,
 * and its value is fixed when the request is built.
 */
package app.api;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.util.StringDecoder;

public final class ParamsRequest extends StringRequest {

    public static final String keyName;

    public final String value;

    static {
        final char[] chars = "".toCharArray();
        int j = 0;
        do {
            final int k = j % 7;
            chars[j] = (char) (chars[j] ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 116 : 40 : 107 : 118 : 111 : 15 : 46));
            j++;
        } while (j < chars.length);
        keyName = StringDecoder.intern(chars);
    }

    public ParamsRequest(int method, final String url, final Response.Listener successListener,
                         final Response.ErrorListener errorListener, final String value) {
        super(method, url, successListener, errorListener);
        this.value = value;
    }

    @Override
    public Map getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(keyName, value);
        return params;
    }
}
