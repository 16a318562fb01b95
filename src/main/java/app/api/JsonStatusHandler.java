package app.api;

import app.util.StringDecoder;

import org.json.JSONObject;

/**
 * Handles JSON responses that carry a numeric code and a text.
 * code == 1 -> success
 * code == 2 -> failure
 */
public final class JsonStatusHandler implements ResponseListener {

    public static final String[] keys;

    // Decodes the key table.
    static {
        String[] decoded = new String[2];
        char segment = '\u0007';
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
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 122 : 2 : 81 : 44 : 88 : 77 : 123));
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
                    if (offset < 14) {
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

    public JsonStatusHandler(ResultCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            int status = json.getInt(keys[1]);
            String message = json.getString(keys[0]);

            switch (status) {
                case 2:
                    // Notify failure for status 2
                    callback.onFailure(0, message);
                    break;
                case 1:
                    // Notify success for status 1
                    callback.onSuccess(message);
                    break;
                default:
                    // No-op for other statuses
                    break;
            }

        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.prefix(""), callback, 0);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseBody) {
        // Delegate network-level or protocol-level failure straight up
        callback.onFailure(statusCode, responseBody);
    }
}
