/*
 * A Volley string request that can carry one form parameter: the key decoded at class load, mapped
 * to the value given at construction.
 */
package app.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import app.util.StringDecoder;

public final class StringParamsRequest extends StringRequest{

    public static final String paramKey;

    static {
        // Each character is XOR-ed with a seven-value rotating mask.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            // The inner loop always breaks after one character of a non-empty array, so pos
            // advances by exactly one per outer pass.
            do {
                int next = pos;
                while (true) {
                    char ch = chars[pos];
                    int slot = next % 7;
                    chars[pos] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 121 : 34 : 113 : 7 : 96 : 14 : 88));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = next;
            } while (length > pos);
        }
        paramKey = StringDecoder.fromChars(chars);
    }

    /**
     * Stored as given; null is allowed and means no parameter is sent.
     */
    public final String value;

    public StringParamsRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String value) {
        super(method, url, listener, errorListener);
        this.value = value;
    }

    @Override
    public Map getParams(){
        // Volley reads getParams to build form-encoded bodies for POST and PUT requests. A null
        // value yields an empty map, so the request goes out with no parameter.
        Map params = new HashMap();
        if(value != null)
            params.put(paramKey, value);
        return params;
    }
}
