/*
 * Volley string request whose body parameters hold exactly one entry: a key decoded once at class
 * load, mapped to the value given to the constructor.
 */
package app.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

import app.util.StringDecoder;

public final class MapParams extends StringRequest {

    public static final String keyName;
    public final String value;

    // Decodes the map key
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // Each char is XORed with one of seven key values chosen by its position mod 7; the inner
        // loop handles one char per pass because the length is nonzero, and the outer loop runs
        // until every char is done.
        if (length <= 1 || length > index) {
            do {
                int keyIndex = index;
                while (true) {
                    char ch = chars[index];
                    int slot = keyIndex % 7;
                    chars[index] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 9 : 15 : 54 : 31 : 14 : 113 : 41));
                    keyIndex++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = keyIndex;
            } while (length > index);
        }
        keyName = StringDecoder.fromChars(chars);
    }

    @Override
    public Map getParams() {
        // A new map is built on each call, so a caller that changes it does not alter later calls.
        HashMap map = new HashMap();
        map.put(keyName, value);
        return map;
    }

    public MapParams(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String value) {
        super(method, url, listener, errorListener);
        this.value = value;
    }
}
