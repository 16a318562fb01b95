/*
 * A Volley JSON object request that also supplies a single parameter, keyed by a value decoded
 * once at class load and mapped to a token derived from the session's game. The constructor passes
 * everything else straight to JsonObjectRequest.
 */
package app.api;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.StringDecoder;

public class JsonParamsRequest extends JsonObjectRequest {

    public static final String paramKey;

    static {
        // Each character is XOR-ed with a seven-value rotating mask.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int next = pos;
                // The inner loop breaks after one character whenever the array is non-empty, so
                // pos advances by one per outer pass. The mask index repeats every seven
                // characters, so positions 0 and 7 share a mask.
                while (true) {
                    char ch = chars[pos];
                    int slot = next % 7;
                    chars[pos] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 106 : 99 : 77 : 31 : 75 : 117 : 20));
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

    public final SubmitClickListener session;

    public JsonParamsRequest(SubmitClickListener session, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.session = session;
    }

    @Override
    public Map getParams() {
        // Each call builds a new map holding only this one entry.
        Map params = new HashMap();
        params.put(paramKey, DeviceIdHelper.getToken(session.game));
        return params;
    }

}
