package app.api;

import app.util.StringDecoder;

import org.json.JSONObject;

public final class SuccessResponseHandler implements ResponseListener {

    /**
     * Keys used to read fields from JSON, decoded when the class loads.
     */
    public static final String[] keys;

    static {
        String[] decoded = new String[2];
        char segment = '\u0006';
        int offset = -1;
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.chunk(start, segment, "", start);
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int index = pos;
                    while (true) {
                        char ch = chars[pos];
                        int mod = index % 7;
                        chars[pos] = (char) (ch ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 1 : 8 : 23 : 117 : 123 : 15 : 20));
                        index++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = index;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = StringDecoder.asString(chars);
                    int next = count + 1;
                    decoded[count] = value;
                    offset = start + segment;
                    if (offset < 13) {
                        segment = "".charAt(offset);
                        count = next;
                        break;
                    }
                    keys = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public final ResultCallback callback;

    public SuccessResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String response) {
        this.callback.onFailure(statusCode, response);
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            if (json.has(keys[1])) {
                this.callback.onSuccess(json.getString(keys[0]));
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.prefix(""), this.callback, 0);
        }
    }
}
