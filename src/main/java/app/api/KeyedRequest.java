package app.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class KeyedRequest extends o1.b.c.x.g {
    public final String paramValue;

    public KeyedRequest(int method, String url, JSONObject payload, o1.b.c.q.b onSuccess, o1.b.c.q.a_2 onError, String sessionId) {
        super(method, url, payload, onSuccess, onError);
        paramValue = sessionId;
    }

    @Override
    public Map g() {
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
